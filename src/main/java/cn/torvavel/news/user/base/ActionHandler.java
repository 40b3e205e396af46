/*
 * Declares two actions for an implementer: run with no input, and load data from any number of
 * untyped params.
 */
package cn.torvavel.news.user.base;

public interface ActionHandler {

    void execute();

    void loadData(Object... params);
}
