/*
 * Holds the state of one image attached to feedback: the original local path, the compressed copy,
 * the uploaded URL, and the upload state and error code. UploadState gives the state values, and
 * toString returns localPath.
 */
package cn.torvavel.news.user.feedback;

public class ImageItem extends FeedbackItem {

    /**
     * 本地图片文件路径
     */
    public String localPath;

    /**
     * 压缩后的本地文件路径
     */
    public String compressedPath;

    /**
     * 远程服务器的图片路径
     */
    public String remoteUrl;

    /**
     * 上传的状态
     */
    public int state = UploadState.IDLE;

    /**
     * 返回错误code
     */
    public int errorCode;

    @Override
    public String toString() {
        return localPath;
    }


    public interface UploadState{

        /**
         *空闲状态
         */
        int IDLE = 0;

        /**
         * 上传成功
         */
        int SUCCESS = 2;

        /**
         * 上传失败
         */
        int FAILED = -1;

        /**
         * 正在上传
         */
        int UPLOADING = 1;
    }
}
