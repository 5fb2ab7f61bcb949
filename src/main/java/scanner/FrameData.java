package scanner;

/** A camera preview frame: its image bytes in imageFormat and the rotation that makes it upright. */
public class FrameData {
    public final Image image;
    public final int imageFormat;
    public final int rotation;

    public FrameData(Image image, int imageFormat, int rotation) {
        this.image = image;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }

    public static class Image {
        public final byte[] data;
        public final int width;
        public final int height;

        public Image(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
}
