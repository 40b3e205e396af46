/*
 * Callback the update dialogs invoke with the dialog type and the id of the clicked button.
 */
package cn.torvavel.news.update.listener;

import cn.torvavel.news.update.type.UpdateType;

/**
 * 升级对话框的按钮点击（viewId：R.id.update_ok / R.id.update_cancel）
 */
public interface UpdateListener {
    void onUpdateAction(UpdateType type, int viewId);
}
