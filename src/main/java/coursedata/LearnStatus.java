package coursedata;

/** A module's or section's learn state; views map it by ordinal. */
public enum LearnStatus {
    NOT_START, LEARNING, FINISHED
}
