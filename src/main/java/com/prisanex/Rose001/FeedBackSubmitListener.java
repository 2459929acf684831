/*
 * Checks the feedback form on click and calls the activity's sendFeedback with the message only
 * when the email is valid and the message is non-empty. Otherwise it shows a toast naming the
 * problem.
 */
package com.prisanex.Rose001;

import android.view.View;
import android.widget.Toast;

import com.example.utils.Utils;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    public void onClick(View view)
    {
    	 // An empty email field makes the click do nothing at all, with no toast.
    	 if (activity.emailField.getText().length()!=0) {
      	if (Utils.isValidEmailAddress(activity.emailField.getText().toString())) {

    		 if (activity.messageField.getText().length()!=0)  {
      			activity. sendFeedback(activity.messageField.getText().toString());
      		} else {
      			Toast.makeText(activity, "Please enter text!",Toast.LENGTH_SHORT).show();
      		}
      	}else{
      		Toast.makeText(activity, "Please enter valid Email address.",Toast.LENGTH_SHORT).show();
      	}	 }
      }
}
