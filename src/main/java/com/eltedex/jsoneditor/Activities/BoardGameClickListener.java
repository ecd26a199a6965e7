/*
 * Forwards clicks on the board-game layout to MainActivity.onBoardGameClicked. ButterKnife's
 * debouncing base class filters out repeated rapid clicks.
 */
package com.eltedex.jsoneditor.Activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoardGameClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity target;

  BoardGameClickListener(MainActivity_ViewBinding binding, MainActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onBoardGameClicked();
  }
}
