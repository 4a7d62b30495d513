/*
 * Loads banner details once from the database helper and shows them in a ViewPager as an endless
 * loop. getCount reports Integer.MAX_VALUE, and instantiateItem maps each page position onto the
 * real list with a modulo. Each page loads its banner URL with Picasso and, on tap, starts
 * ImageViewActivity with that URL under the key "loadimage". getSize gives the real banner count,
 * and getIndexes gives the list index of the page built most recently.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.ImageViewActivity;
import com.melmenex.appyhome.oriens.model.BannerDetail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Custom Banner Slide View
 */
public class CustomBannerPageAdapter extends PagerAdapter {


    private Context context;
    private ArrayList<BannerDetail> imageUrlList;

    LayoutInflater inflater = null;
    /**
     * The list index of the last page that instantiateItem built. The pager also builds
     * neighbouring pages ahead of time, so this need not be the page on screen.
     */
    int indexes;

    public CustomBannerPageAdapter(Context context) {
        this.context = context;
        DatabaseNewHelper databaseNewHelper=new DatabaseNewHelper(context);
        imageUrlList = databaseNewHelper.getBannerDetails();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_image, collection, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        // The modulo wraps the huge pager position onto the banners. With 3 banners, position 7
        // maps to index 1. The list must hold at least one banner, because a size of zero makes
        // the modulo throw.
        final int mposition=position%imageUrlList.size();
        indexes=mposition;
        final String mUrl = imageUrlList.get(mposition).getBannerURL();
        // An empty URL leaves the image blank, but a tap still starts the viewer with that empty
        // value.
        if(!TextUtils.isEmpty(mUrl)){
            Picasso.get().load(mUrl).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("loadimage", mUrl);
                context.startActivity(intent);
            }
        });

        ((ViewPager) collection).addView(view);
        return (View) view;
    }
    public int getSize()
    {
        return imageUrlList.size();
    }


    @Override
    public int getCount() {
        // This count lets the user keep swiping in either direction. Use getSize for the real
        // number of banners.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, which instantiateItem returns, so an identity
        // check matches them.
        return view == ((View) object);
    }
    public int getIndexes()
    {
        return indexes;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


}
