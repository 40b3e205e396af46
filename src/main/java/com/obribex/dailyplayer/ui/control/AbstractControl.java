/*
 * Base for the player overlay controls. It keeps the Controller given at construction and answers
 * player, player view and context lookups by forwarding to it, returning null when no controller
 * was given. It also stores one ContainerListener that subclasses notify. Binding, showing and
 * hiding the overlay view are left to each subclass.
 */
package com.obribex.dailyplayer.ui.control;

import android.content.Context;
import android.view.View;

import com.obribex.dailyplayer.PlayerContainer;
import com.obribex.dailyplayer.ui.Controller;
import com.obribex.dailyplayer.ui.PlayerView;
import com.google.android.exoplayer2.s;

/**
 * 子view
 */
abstract class AbstractControl implements PlayerContainer {

    protected Controller controller;
    /**
     * Set through setListener. Subclasses read it directly, so they must check it for null before
     * calling it.
     */
    protected PlayerContainer.ContainerListener listener;

    public AbstractControl(Controller widget) {
        this.controller = widget;
    }

    @Override
    public s getPlayer() {
        return controller != null ? controller.getPlayer() : null;
    }

    @Override
    public PlayerView getPlayerView() {
        return controller != null ? controller.getPlayerView() : null;
    }

    @Override
    public View getView() {
        PlayerView playerView = getPlayerView();
        // The control's view is the player view's parent. It is null when there is no controller,
        // no player view, or the player view has no parent yet.
        return playerView != null ? ((View) playerView.getParent()) : null;
    }

    @Override
    public PlayerContainer.ContainerListener getListener() {
        return listener;
    }

    @Override
    public void setListener(PlayerContainer.ContainerListener listener) {
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return controller != null ? controller.getContext() : null;
    }

}
