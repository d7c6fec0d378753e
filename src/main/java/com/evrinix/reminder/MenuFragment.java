/*
 * Shows the menu screen's four buttons. The first three each play a shared bounce animation, store
 * an index (0, 1 or 2) in the static MainActivity.ActivityName and start MainActivity, using a
 * scene transition on Lollipop and later. The fourth only shows a toast. The index travels through
 * that static field and not through the intent, so it must be set before the start call.
 */
package com.evrinix.reminder;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

public class MenuFragment extends Fragment {

    Button buttonTodayActivity,buttonRegularActivity,buttonNotes,buttonSMS;

    public MenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        buttonTodayActivity = (Button) view.findViewById(R.id.buttonToday);
        buttonRegularActivity = (Button) view.findViewById(R.id.buttonRegular);
        buttonNotes = (Button) view.findViewById(R.id.buttonNotes);
        buttonSMS = (Button) view.findViewById(R.id.buttonSms);

        // The animation is loaded once and reused by every button, so its interpolator is set only
        // here.
        final Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);

        // With amplitude 0.2 and frequency 20, the value first peaks near 1.46 at time 0.157,
        // where cos(20t) is -1, and by time 1 it is within 0.01 of 1.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        buttonTodayActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonTodayActivity.startAnimation(myAnim);
                MainActivity.ActivityName=0;
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Scene transitions exist from Lollipop on; older versions fall back to a plain
                // start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setEnterTransition(new Fade(Fade.IN));
                    // This second call replaces the first, so the window keeps the Fade.OUT
                    // transition.
                    getActivity().getWindow().setEnterTransition(new Fade(Fade.OUT));
                    // No shared elements are passed, so this gives only the window-level
                    // transition.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), null);
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                }
                else {
                    startActivity(intent);
                }


            }
        });

        buttonRegularActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonRegularActivity.startAnimation(myAnim);
                MainActivity.ActivityName=1;
                Intent intent = new Intent(getActivity(), MainActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setEnterTransition(new Fade(Fade.IN));
                    // As for the first button, only the last setEnterTransition call takes effect.
                    getActivity().getWindow().setEnterTransition(new Fade(Fade.OUT));
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), null);
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                }
                else {
                    startActivity(intent);
                }


            }
        });

        buttonNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonNotes.startAnimation(myAnim);
                MainActivity.ActivityName=2;
                Intent intent = new Intent(getActivity(), MainActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setEnterTransition(new Fade(Fade.IN));
                    getActivity().getWindow().setEnterTransition(new Fade(Fade.OUT));
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), null);
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                }
                else {
                    startActivity(intent);
                }


            }
        });

        buttonSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays clickable but only shows a toast; ActivityName is left
                // unchanged and nothing starts.
                Toast.makeText(getActivity(), "temporarily blocked this option", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }

}
