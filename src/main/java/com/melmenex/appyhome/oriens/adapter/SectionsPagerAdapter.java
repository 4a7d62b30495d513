/*
 * Pages through banner images endlessly by reporting Integer.MAX_VALUE pages and mapping each page
 * onto the banner list. That list is read once from DatabaseNewHelper when the adapter is built.
 * Each page is an ImageFragment that gets the current banner's URL, the preceding banner's URL,
 * and an expiry time for offer banners.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.activities.ImageFragment;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.melmenex.appyhome.oriens.utils.Logger;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    FragmentManager fm;
    private Context context;
    private Logger mLog = new Logger();
    private ArrayList<BannerDetail> imageUrlList;

    public SectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fm = fm;
        this.context = context;
        DatabaseNewHelper databaseNewHelper = new DatabaseNewHelper(context);
        this.imageUrlList = databaseNewHelper.getBannerDetails();
    }

    @Override
    public Fragment getItem(int position) {
        String previousURl = null, currentURL, currentActivityName = null, expiryDate = null;
        // The previous banner index is 0 for page 0 and (position - 1) modulo the count for later
        // pages. With 3 banners, page 4 gives 0, while the current index below is 1.
        int imagePos = position > 0 ? ((position - 1) != imageUrlList.size() ? ((position - 1) % imageUrlList.size()) : 0) : 0;
        previousURl = imageUrlList != null && imageUrlList.size() > 0 ? imageUrlList.get(imagePos).getBannerURL() : null;

        imagePos = position % imageUrlList.size();
        mLog.info("Adapter Banner Image : " + imagePos);

        currentURL = imageUrlList != null && imageUrlList.size() > 0 ? imageUrlList.get(imagePos).getBannerURL() : null;
        currentActivityName = imageUrlList != null && imageUrlList.size() > 0 ? imageUrlList.get(imagePos).getActivityName() : null;
        // An expiry time is passed only when the trimmed activity name equals "offer" ignoring
        // case; otherwise it stays null.
        if (currentActivityName != null && currentActivityName.trim().equalsIgnoreCase("offer")) {
            expiryDate = imageUrlList != null && imageUrlList.size() > 0 ? imageUrlList.get(imagePos).getExpiry_time() : null;
        }

        return ImageFragment.newInstance(currentURL, previousURl, expiryDate);
    }

    /**
     * Returns the real banner count, unlike getCount.
     */
    public int getSize() {
        return imageUrlList.size();
    }

    @Override
    public int getCount() {
        // Show total pages.
        return Integer.MAX_VALUE;
    }


}
