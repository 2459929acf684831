/*
 * Finishes the activity passed to the adapter when clicked; the adapter attaches this listener to
 * the header's exit button.
 */
package com.peldaren.ui;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final AppListAdapter adapter;

    ExitClickListener(AppListAdapter appListAdapter) {
        this.adapter = appListAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
