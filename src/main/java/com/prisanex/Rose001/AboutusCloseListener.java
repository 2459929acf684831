/*
 * Click listener that sets RESULT_OK on the AboutusActivity passed in, then finishes it, so its
 * caller receives a success result.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

/** Closes an activity. */
class AboutusCloseListener implements View.OnClickListener {
  private final AboutusActivity activity;

  AboutusCloseListener(AboutusActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
