/*
 * Shows one image and, under it, a countdown to an event time; both come from the arguments set by
 * newInstance. The picture is loaded with Picasso from the first argument and, when that URL is
 * present, tapping it calls setImageData on the host, which must implement SetImageData. A
 * Runnable on the fragment's Handler reposts itself every second to refresh the text from the
 * third argument, and onDestroyView and onDetach remove it.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melmenex.appyhome.oriens.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFragment extends Fragment {
    private static final String ARG_PARAM1 = "parm1";
    private static final String ARG_PARAM3 = "parm3";
    private static final String ARG_PARAM2 = "parm2";
    /**
     * Static, so every ImageFragment instance shares these values and each onCreateView overwrites
     * them.
     */
    private static String mUrl;
    private static String ImagemUrl;
    private static String activityName;
    ImageView imageView;
    SetImageData setImageData;
    TextView tv_expiry_date;
    Date date = null;
    private Handler handler = new Handler();
    private Runnable runnable;
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public ImageFragment() {
    }

    public static ImageFragment newInstance(String param1, String param2, String param3) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SetImageData; any other host makes this cast throw.
        setImageData = (SetImageData) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        Bundle bundle = getArguments();
        mUrl = bundle.getString(ARG_PARAM1);
        ImagemUrl = bundle.getString(ARG_PARAM2);
        String eventDateTime = bundle.getString(ARG_PARAM3);


        imageView = view.findViewById(R.id.imageView1);
        tv_expiry_date = view.findViewById(R.id.tv_expiry_date);


        // When the URL is null or empty, no image is loaded and taps do nothing.
        if (!TextUtils.isEmpty(mUrl)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImageData.setImageData();
                }
            });
            Picasso.get().load(mUrl).into(imageView);
        }
        // Ticks every second, showing the time left until the event date
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Rescheduling comes first, so the loop keeps ticking even if parsing below
                    // throws; if the third argument is null, each tick posts the next and does
                    // nothing else.
                    handler.postDelayed(this, 1 * 1000);

                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

                    if (eventDateTime != null) {

                        // The event time must match "yyyy-MM-dd HH:mm:ss" and is read in the
                        // device's default time zone; a mismatch throws, is caught and printed,
                        // and the text is left unchanged.
                        Date eventDate = sdf.parse(eventDateTime);
                        Date currentDate = new Date();

                        if (!currentDate.after(eventDate)) {
                            long diff = eventDate.getTime() - currentDate.getTime();
                            // Peels off whole units in turn; for example 90,061,000 ms left gives
                            // 1 day, then 1 hour, 1 minute and 1 second, shown as "01d 01:01:01".
                            long days = diff / (24 * 60 * 60 * 1000);
                            diff -= days * (24 * 60 * 60 * 1000);
                            long hours = diff / (60 * 60 * 1000) % 24;
                            diff -= hours * (60 * 60 * 1000);
                            long minutes = diff / (60 * 1000) % 60;
                            diff -= minutes * (60 * 1000);
                            long seconds = diff / 1000 % 60;

                            String timeRemaining = "";

                            // The format shrinks as units run out: days present gives "DDd
                            // HH:MM:SS", under a day "HH:MM:SS", under an hour "MM:SS", and under
                            // a minute just the bare seconds count, such as "45".
                            if (days > 0) {
                                timeRemaining = String.format("%02d", days) + "d " +
                                        String.format("%02d", hours) + ":" +
                                        String.format("%02d", minutes) + ":" +
                                        String.format("%02d", seconds);

                            } else if (days == 0 && hours > 0) {
                                timeRemaining = String.format("%02d", hours) + ":" +
                                        String.format("%02d", minutes) + ":" +
                                        String.format("%02d", seconds);
                            } else if (days == 0 && hours == 0 && minutes > 0) {
                                timeRemaining = String.format("%02d", minutes) + ":" +
                                        String.format("%02d", seconds);
                            } else {
                                timeRemaining += "" + seconds;
                            }
                            tv_expiry_date.setPadding(5, 5, 5, 5); // in pixels
                            tv_expiry_date.setText("Expires On : " + timeRemaining);

                        } else {
                            tv_expiry_date.setPadding(5, 5, 5, 5); // in pixels
                            tv_expiry_date.setText("Expired");
                            // Removes the tick that was just posted at the top of run, so once the
                            // event time has passed the loop stops at "Expired".
                            handler.removeCallbacks(runnable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The first tick runs as soon as the main looper gets to it, so the countdown appears
        // without a one-second wait.
        handler.postDelayed(runnable, 0);


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks once the view is gone, so they no longer write to a detached TextView.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacks(runnable);
    }


    /**
     * Implemented by the hosting activity and called when the image is tapped.
     */
    public interface SetImageData {
        void setImageData();
    }
}
