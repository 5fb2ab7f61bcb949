package card;

/** Card looks; 0 is the default card. */
public class CardStyle {
    public static int defaultStyle = 0;
}
