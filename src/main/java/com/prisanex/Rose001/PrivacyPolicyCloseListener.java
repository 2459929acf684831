package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class PrivacyPolicyCloseListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

    PrivacyPolicyCloseListener(PrivacyPolicyActivity privacypolicyactivity)
    {
        activity = privacypolicyactivity;
    }

    public void onClick(View view)
    {
        // RESULT_OK is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
