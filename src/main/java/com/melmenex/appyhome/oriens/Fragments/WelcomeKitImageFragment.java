/*
 * Displays one image from a URL held in the fragment arguments under "parm1". newInstance stores
 * the URL. onCreateView reads it back, inflates the sliding_image layout and has Picasso load the
 * URL into its image view.
 */
package com.melmenex.appyhome.oriens.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melmenex.appyhome.oriens.R;
import com.squareup.picasso.Picasso;

public class WelcomeKitImageFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "parm1";

    ImageView imageView;
    /**
     * Static, so all instances share one value. Each onCreateView overwrites it with its own
     * argument just before loading, so every fragment loads the URL it was given.
     */
    private static String mUrl;

    public WelcomeKitImageFragment() {
        // Required empty public constructor
    }
    public static WelcomeKitImageFragment newInstance(String parm1) {
        WelcomeKitImageFragment fragment = new WelcomeKitImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, parm1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sliding_image, container, false);
        mUrl=getArguments().getString("parm1");
        imageView=view.findViewById(R.id.image);
        Picasso.get()
                .load(mUrl)
                .into(imageView);
        return view;
    }
}
