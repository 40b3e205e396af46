/*
 * Kinds of update prompt reported to update listeners with the clicked button.
 */
package cn.torvavel.news.update.type;

/**
 * 用户升级类型
 *
 */
public enum UpdateType {
    NORMAL,
    FORCE,
    NON_WIFI;
}
