package tree;

/** A tree element of a kind; a reference element points at the element it names. */
public class Element {
    private final int kind;
    public final Element target;

    public Element(int kind, Element target) {
        this.kind = kind;
        this.target = target;
    }

    public int getKind() {
        return kind;
    }
}
