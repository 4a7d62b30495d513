/*
 * Offers language-specific YouTube links for one product. onCreate reads the product code from the
 * intent, loads its ItemDetail from DatabaseNewHelper and passes it to putFunctions. putFunctions
 * finds the matching entry in the "productList" of the JSON stored in preferences and, for each
 * name in its "languages" list, keeps the product's value for that name if it holds a youtu.be
 * link. createRadioButton then builds one clickable TextView per link inside layVideoLink,
 * highlights the first and selects its URL; onClick and getAllTextView move the highlight and the
 * selected URL to the tapped entry. urlArray and pvlArray are filled together, and each link
 * view's id is its index in them.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.FullScreenHelper;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_Video_Activity extends AppCompatActivity implements View.OnClickListener {

    /*Components*/
    private String productId;
    private FullScreenHelper fullScreenHelper;
    // Used to store products
    DatabaseNewHelper databaseNewHelper;
    private LinearLayout layVideoLink;
    /**
     * x stays 0 in this class, so the block in createRadioButton runs every time that method is
     * called.
     */
    private int x = 0;
    private String video_url = "";
    /**
     * urlArray holds the kept links and pvlArray the language name at the same index;
     * languageArray holds every language name read from preferences.
     */
    private ArrayList<String> urlArray = new ArrayList<>();
    private ArrayList<String> pvlArray = new ArrayList<>();
    private ArrayList<String> languageArray = new ArrayList<>();
    public Shared_Preference mPreference;
    public Logger mLog = new Logger("Product_Video_Activity");
    //Video Player
    private int RECOVERY_REQUEST = 200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_video);

        // The extra key contains a space and has to match the sender's key exactly.
        productId = getIntent().getStringExtra("product code");

        layVideoLink = findViewById(R.id.layVideoLink);
        databaseNewHelper = new DatabaseNewHelper(this);
        mPreference = new Shared_Preference(this);

        fullScreenHelper = new FullScreenHelper(Product_Video_Activity.this);
        // If the helper returns null, putFunctions does nothing and the screen stays empty.
        putFunctions(databaseNewHelper.getpirticularItems_details(productId));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initYouTubePlayerView() {
        getYoutubeID(video_url);
    }

    /**
     * With neither mobile data nor Wi-Fi on, this shows a toast and leaves the screen; otherwise
     * it extracts the id from the selected URL.
     */
    private void playVideo() {
        // Check if network is available
        if (!NetworkUtils.isMobileOn(Product_Video_Activity.this) && !NetworkUtils.isWIFIOn(Product_Video_Activity.this)) {
            Toast.makeText(Product_Video_Activity.this, "No internet connection!", Toast.LENGTH_SHORT).show();
            super.onBackPressed();
        } else {
            getYoutubeID(video_url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void putFunctions(ItemDetail item) {
        try {
            /*Fetch the data from shared preferences*/
            if (item != null) {
                // A missing or malformed stored string throws JSONException, and the catch below
                // then leaves the screen.
                JSONObject jsonObject = new JSONObject(mPreference.getCodedetails());
                if (!jsonObject.equals("")) {
                    JSONArray productArray = JsonDataParser.getJsonArray(jsonObject, "productList");
                    // Getting language list
                    JSONArray languageArrays = JsonDataParser.getJsonArray(jsonObject, "languages");
                    // Language names are gathered first because they are used as keys into each
                    // product object.
                    for (int j = 0; j < languageArrays.length(); j++) {
                        JSONObject languagesObject = JsonDataParser.getJsonObject(languageArrays, j);
                        String languageName = JsonDataParser.getStringValueFromJSON(languagesObject, "name");
                        languageArray.add(languageName);
                    }
                    for (int k = 0; k < productArray.length(); k++) {
                        JSONObject OBJ = productArray.getJSONObject(k);
                        // Product codes are compared without regard to case.
                        if (item.getItemcode().equalsIgnoreCase(OBJ.getString("code"))) {
                            for (int ls = 0; ls < languageArray.size(); ls++) {
                                // optString gives an empty string when the product lacks a field
                                // for a listed language, so that language is skipped.
                                if (!TextUtils.isEmpty(OBJ.optString(languageArray.get(ls)))) {
                                    if (OBJ.optString(languageArray.get(ls)).contains("https://youtu.be/")) {
                                        urlArray.add(OBJ.optString(languageArray.get(ls)));
                                        pvlArray.add(languageArray.get(ls));
                                    }
                                }
                            }
                            // Setting k to the length ends the outer loop after the first matching
                            // product, so later products with the same code are ignored.
                            k = productArray.length();
                            if (urlArray.size() > 0) {
                                createRadioButton(urlArray);
                            } else {
                                // With no usable link, the screen closes and a toast explains why.
                                super.onBackPressed();
                                Toast.makeText(Product_Video_Activity.this, "Youtube link not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // This is reached, for example, when a product entry lacks "code", and the screen
            // closes the same way.
            super.onBackPressed();
            Toast.makeText(Product_Video_Activity.this, "Youtube link not found", Toast.LENGTH_LONG).show();
        }
    }

    private void createRadioButton(ArrayList<String> urlArray) {
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView languageType = new TextView(this);
        languageType.setText("Select Language: ");
        // Id 100 marks this label so that getAllTextView never recolors it.
        languageType.setId(100);
        languageType.setTextColor(getResources().getColor(R.color.dark_grey));
        languageType.setTextSize(14);

        mLinearLayout.addView(languageType);

        LinearLayout mLinearLayout1 = new LinearLayout(this);
        mLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);


        if (x == 0) {
            int counter = 0;
            int selected = 0;
            for (int i = 0; i < urlArray.size(); i++) {
                String url = urlArray.get(i);
                // Every entry already passed these checks in putFunctions. counter counts the link
                // views made so far.
                if (!url.equalsIgnoreCase("")) {
                    if (url.contains("https://youtu.be/")) {
                        counter++;
                        TextView txtViewTamilVideo = new TextView(this);
                        txtViewTamilVideo.setId(i);

                        txtViewTamilVideo.setTextSize(14);
                        txtViewTamilVideo.setPadding(4, 4, 4, 4);
                        txtViewTamilVideo.setOnClickListener(Product_Video_Activity.this);
                        // selected changes from 0 to -1 after the first link, so only that link
                        // turns green and sets video_url.
                        if (selected == 0) {
                            txtViewTamilVideo.setTextColor(getResources().getColor(R.color.green));
                            video_url = urlArray.get(i);
                            initYouTubePlayerView();
                            selected = -1;
                        } else {
                            txtViewTamilVideo.setTextColor(getResources().getColor(R.color.testAdditionSymbol));
                        }

                        // Names of Languages
                        if (counter < urlArray.size()) {
                            txtViewTamilVideo.setText(pvlArray.get(i).concat(" |"));
                        } else {
                            txtViewTamilVideo.setText(pvlArray.get(i));
                        }

                        // Indexes 0 to 3 share the row with the label, and later ones go on the
                        // second row. Both rows are added even if the second is empty.
                        if (i < 4) {
                            mLinearLayout.addView(txtViewTamilVideo);
                        } else {
                            mLinearLayout1.addView(txtViewTamilVideo);
                        }
                    }
                }
            }
            layVideoLink.addView(mLinearLayout);
            layVideoLink.addView(mLinearLayout1);
        }
    }

    public static String getYoutubeID(String youTubeUrl) {
        if (TextUtils.isEmpty(youTubeUrl)) {
            return "";
        }
        String pattern = "^.*((youtu.be\\/)"
                + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?"
                + "([^#\\&\\?]*).*";
        Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        String youtubeID = "";
        if (matcher.matches()) {
            String value = matcher.group(7);
            youtubeID = (value != null && value.length() == 11) ? value : "";
        }
        if (TextUtils.isEmpty(youtubeID) && youTubeUrl.contains("youtu.be/")) {
            youtubeID = youTubeUrl.split("youtu.be/")[1];
            if (youtubeID.contains("?")) {
                youtubeID = youtubeID.split("\\?")[0];
            }
        }
        return youtubeID;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's id is its index in urlArray.
        getAllTextView(view.getId());
    }

    private void getAllTextView(int id) {
        // Walks both rows. It turns the tapped entry green, sets the others back to the default
        // color, and skips the label by its id 100.
        for (int i = 0; i < layVideoLink.getChildCount(); i++) {
            View v = layVideoLink.getChildAt(i);

            if (v instanceof LinearLayout) {
                ViewGroup layout = (ViewGroup) v;
                for (int j = 0; j < layout.getChildCount(); j++) {
                    View child = layout.getChildAt(j);
                    if (child instanceof TextView) {
                        TextView txt = (TextView) child;
                        if (txt.getId() == id) {
                            txt.setTextColor(getResources().getColor(R.color.green));
                            // This lookup is valid because each link view's id was set to its
                            // index in urlArray.
                            video_url = urlArray.get(id);
                            playVideo();
                        } else if (txt.getId() != 100) {
                            txt.setTextColor(getResources().getColor(R.color.testAdditionSymbol));
                        }
                    }
                }
            }
        }
    }

    private void addFullScreenListenerToPlayer() {
    }
}
