/*
 * Describes one comment entry in a dynamic list: the comment itself, the article it belongs to
 * and, for a reply, the parent comment's author, text, id and status. It is a plain bean whose
 * private fields use snake case, each with a getter and setter that store and return the value
 * unchanged, with no checks and no derived values.
 */
package cn.torvavel.news.user.api.bean;

public class DynamicCommentBean {
    /**
     * Comment ids are strings and parent_id is a string too, so the two can be compared directly,
     * while channel_article_id and mlf_id are ints.
     */
    private String id;
    private int channel_article_id;
    /**
     * 文章标题
     */
    private String title;
    /**
     * 标识点赞状态，true代表已点赞
     */
    private boolean liked;
    /**
     * 原评论
     */
    private String content;
    /**
     * 用户名
     */
    private String nick_name;
    /**
     * 被回复评论的用户昵称
     */
    private String parent_nick_name;
    /**
     * 被回复的评论内容
     */
    private String parent_content;
    /**
     * 动态类型
     */
    private int doy_type;
    /**
     * 视频预览地址
     */
    private String video_url;
    /**
     * 被回复的讨论id
     */
    private String parent_id;
    /**
     * 评论层级
     */
    private int comment_level;

    /**
     * 评论时间
     */
    private long created_at;
    /**
     * 讨论是否我自己发的
     */
    private boolean own;
    /**
     * 被回复的讨论是否我自己发的
     */
    private boolean parent_own;
    /**
     * 跳转地址
     */
    private String url;

    /**
     * Stored and returned as an int with no range check.
     */
    private int mlf_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannel_article_id() {
        return channel_article_id;
    }

    public void setChannel_article_id(int channel_article_id) {
        this.channel_article_id = channel_article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean fields use is-prefixed getters (isLiked, isOwn, isParent_own); every other field
     * uses a get-prefixed getter.
     */
    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParent_nick_name() {
        return parent_nick_name;
    }

    public void setParent_nick_name(String parent_nick_name) {
        this.parent_nick_name = parent_nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getParent_content() {
        return parent_content;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public int getDoy_type() {
        return doy_type;
    }

    public void setDoy_type(int doy_type) {
        this.doy_type = doy_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * An int with no bounds check here; what each level means is left to the code that reads it.
     */
    public int getComment_level() {
        return comment_level;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }


    /**
     * A raw long returned as set; no unit conversion or formatting happens in this bean.
     */
    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    /**
     * own and parent_own are independent flags, so a reply can be the user's own while its parent
     * is not, or the reverse.
     */
    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public boolean isParent_own() {
        return parent_own;
    }

    public void setParent_own(boolean parent_own) {
        this.parent_own = parent_own;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMlf_id() {
        return mlf_id;
    }

    public void setMlf_id(int mlf_id) {
        this.mlf_id = mlf_id;
    }

    /**
     * 父级评论状态
     */
    private int parent_status;

    /**
     * parent_status sits after the other accessors but behaves like any other field; its int
     * values are not interpreted here.
     */
    public int getParent_status() {
        return parent_status;
    }

    public void setParent_status(int parent_status) {
        this.parent_status = parent_status;
    }

}
