/*
 * Forgot-password tab that builds its view in code: a button centred in a FrameLayout, which
 * starts HnFindPasswordByEmailActivity when tapped.
 */
package com.hn.oversea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnFindPasswordByEmailActivity;

/**
 * Forgot-password tab: leads to the reset by email and mail code (HnFindPasswordByEmailActivity).
 */
public class HnFotPwdMailFragment extends Fragment {

    /**
     * Takes no arguments, since the tab's content is fixed.
     */
    public static HnFotPwdMailFragment newInstance() {
        return new HnFotPwdMailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code with no XML; the FrameLayout exists only so the button can
        // be centred with Gravity.CENTER.
        FrameLayout root = new FrameLayout(inflater.getContext());
        Button button = new Button(inflater.getContext());
        button.setText(R.string.forget_pwd_by_mail);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the email reset screen on top of the host activity, which is not
                // finished, so Back returns to this tab.
                startActivity(new Intent(getActivity(), HnFindPasswordByEmailActivity.class));
            }
        });
        root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
