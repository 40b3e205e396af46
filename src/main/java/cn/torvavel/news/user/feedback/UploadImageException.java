/*
 * Signals a failed image upload and carries that image's local path so the view can flag it.
 */
package cn.torvavel.news.user.feedback;

public class UploadImageException extends Exception {

    public String imagePath;

    public UploadImageException(String message, String imagePath) {
        super(message);
        this.imagePath=imagePath;
    }
}
