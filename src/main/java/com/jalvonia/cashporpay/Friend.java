/*
 * Holds a name, gender flag and job, and also supplies the app's message dialogs and a form reset
 * helper. adddialog shows a dialog that the back key cannot close: its btn_cancel dismisses it and
 * opens a given activity in a fresh task with two extras, while btn_cancel1 only dismisses.
 * adddialogresult shows a closable dialog whose btn_cancel only dismisses. resetForm walks a view
 * tree, clearing text fields, checking the first radio button of each group and moving spinners to
 * their first item. The message field is replaced on each dialog call, so it points at the most
 * recent dialog's text view.
 */
package com.jalvonia.cashporpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Friend {
    private String name;

    private boolean gender;

    private String job;

    TextView message;

    public Friend(String name, boolean gender, String job) {
        this.name = name;
        this.gender = gender;
        this.job = job;
    }
    public Friend ()
    {

    }
    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public boolean isGender() {
        return gender;
    }
    /**
     * Parameter becomes the "Languagetype" extra and Parameter1 the "data" extra. Because
     * setCancelable(false) ignores back presses, the user must tap one of the two buttons to
     * leave.
     */
    public void adddialog(Activity activity, String texttobedisplayed, final Class<? extends Activity> ActivityToOpen, final String Parameter, final String Parameter1)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.messagedialog);
        dialog.setCancelable(false);
        message = (TextView) dialog.findViewById(R.id.message);
        message.setText(texttobedisplayed);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(onCancelListener1(dialog,
                ActivityToOpen,
                Parameter,Parameter1));
        dialog.show();
        dialog.findViewById(R.id.btn_cancel1).setOnClickListener(onCancelListener(dialog));
        dialog.show();
    }
    public void adddialogresult(Activity activity, String texttobedisplayed)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.messagedialog);
        dialog.setCancelable(true);
        message = (TextView) dialog.findViewById(R.id.message);
        message.setText(texttobedisplayed);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(onCancelListener(dialog));
        dialog.show();
    }
    private View.OnClickListener onCancelListener(final Dialog d) {
        return new View.OnClickListener(){
            public void onClick(View v) {
                d.dismiss();
            }
        };
    }

    /**
     * The three flags clear the current task and start ActivityToOpen as the root of a new one, so
     * back does not return here. Each value goes in a one-item ArrayList to match receivers such
     * as Main3Activity, which read "Languagetype" with getCharSequenceArrayList and take item 0.
     */
    private View.OnClickListener onCancelListener1(final Dialog d, final Class<? extends Activity> ActivityToOpen, final String Parameter,final String Parameter1) {
        return new View.OnClickListener(){
            public void onClick(View v) {
                d.dismiss();
                //Language parameters and back parameters
                ArrayList Data = new ArrayList();
                ArrayList Data1 = new ArrayList();
                Data.add(Parameter);
                Data1.add(Parameter1);
                Intent i3= new Intent(v.getContext(),ActivityToOpen);
                i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i3.putExtra("Languagetype", Data);
                i3.putExtra("data", Data1);
                v.getContext().startActivity(i3);
            }
        };
    }
    /**
     * childCount is read once before the loop, and each child is checked against all four types
     * independently.
     */
    public static void resetForm(ViewGroup parent) {


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            if (child instanceof EditText) {
                ((EditText)child).getText().clear();
            }
            // Child 0 of every RadioGroup must be a RadioButton, or this cast throws
            // ClassCastException.
            if ( child instanceof RadioGroup)
            {   RadioGroup radioGroup = (RadioGroup)child;
                ((RadioButton)radioGroup.getChildAt(0)). setChecked(true);
            }
            if ( child instanceof Spinner)
            {
                Spinner spin = (Spinner)child;
                spin.setSelection(0);
            }
            // RadioGroup and Spinner are ViewGroups too, so they are also descended into after
            // being reset, and EditTexts at any depth get cleared.
            if (child instanceof ViewGroup) {
                if (((ViewGroup) child).getChildCount() > 0)
                    resetForm((ViewGroup) child);
            }
        }
    }
}
