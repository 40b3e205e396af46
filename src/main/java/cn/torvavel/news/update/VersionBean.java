package cn.torvavel.news.update;

import java.io.Serializable;

/**
 * 最新版本信息（/api/resource 的 latest_version）
 */
public class VersionBean implements Serializable {
    /** 是否强制升级 */
    public boolean force_upgraded;
    /** 安装包地址 */
    public String pkg_url;
    /** 更新说明 */
    public String remark;
    /** 版本名 */
    public String version;
    /** 版本号 */
    public int version_code;
}
