/*
 * Asks, per item position, whether it ends a column, row or page.
 */
package com.tj.tjfusionsub.view.horizontalover;

public interface PageDecorationLastJudge {
    boolean isLastColumn(int position);
    boolean isLastRow(int position);
    boolean isPageLast(int position);
}
