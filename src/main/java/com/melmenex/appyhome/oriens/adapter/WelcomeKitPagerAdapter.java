/*
 * Pages through welcome-kit banners read from DatabaseNewHelper when the adapter is built, giving
 * each page a WelcomeKitImageFragment for that banner's URL. As a FragmentStatePagerAdapter it may
 * destroy off-screen fragments and later recreate them through getItem. getCount and getSize both
 * report the list size, and getlist returns the list itself.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.Fragments.WelcomeKitImageFragment;
import com.melmenex.appyhome.oriens.model.BannerDetail;

import java.util.ArrayList;

public class WelcomeKitPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BannerDetail> imageUrlList;
    private Context context;
    FragmentManager fm;


    public WelcomeKitPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fm = fm;
        this.context = context;
        DatabaseNewHelper helper = new DatabaseNewHelper(context);
        // The banner list is read once, so later database changes appear only in a newly built
        // adapter.
        imageUrlList = helper.getWelcomeKITBannerDetails();

    }

    @Override
    public Fragment getItem(int position) {
        String url = imageUrlList.get(position).getBannerURL();
        imageUrlList.get(position).getItem_code();

        // Each page gets a new fragment that carries only the banner URL.
        return WelcomeKitImageFragment.newInstance(url);
    }


    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    public int getSize() {
        return imageUrlList.size();
    }

    public ArrayList<BannerDetail> getlist() {
        return imageUrlList;
    }
}
