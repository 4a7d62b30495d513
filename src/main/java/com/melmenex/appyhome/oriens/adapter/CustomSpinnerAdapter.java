/*
 * Reads country.json from the app assets and keeps only the entries whose country_code, once '+'
 * is removed, parses to 91. It serves those entries to a spinner: the closed view shows the code,
 * and each drop-down row shows a flag, the country name and the code. The flag drawable is found
 * by resource name, from the entry's "code" field in lower case.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSpinnerAdapter extends BaseAdapter {
    JSONArray countrys;
    Context context;
    LayoutInflater inflter;

    public CustomSpinnerAdapter(Context applicationContext) {
        this.context = applicationContext;
        inflter = (LayoutInflater.from(applicationContext));
        JSONObject jsonObject = null;

        JSONArray jsonArray =null;
        // Build the entire JSON string into a single string variable.
        String jsonString = loadJSONFromAsset();
        jsonObject = JsonDataParser.getJsonObject(jsonString);
        jsonArray = JsonDataParser.getJsonArray(jsonObject, "data");
        countrys =getJsonArrays(jsonArray);

    }

    private JSONArray getJsonArrays(JSONArray jsonArray ){
        JSONArray countryArrays=new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id=JsonDataParser.getStringValueFromJSON(obj,"country_code");
                // Example: "+91" becomes "91" and is kept, while "+1" becomes 1 and is skipped.
                // Only JSONException is caught here, so a code that is not plain digits after '+'
                // is stripped throws NumberFormatException out of the constructor.
                id=id.replace("+","");
                int count_id=Integer.parseInt(id);
                if(count_id==91){
                    countryArrays.put(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return countryArrays;

    }

    @Override
    public int getCount() {
        // The count covers only the kept entries, not the whole asset file.
        return countrys.length();
    }

    @Override
    public JSONObject getItem(int i) {
        JSONObject obj=null;
        try {
            // An index outside the kept entries makes getJSONObject throw JSONException. It is
            // printed, and null is returned.
            obj = countrys.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A recycled convertView is reused, and only a missing one is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.textview_layout, null);
        }

        TextView txt = (TextView) convertView.findViewById(R.id.footer_item_1);
        JSONObject obj=getItem(i);
        String code=JsonDataParser.getStringValueFromJSON(obj,"country_code");
        txt.setText(code);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Every drop-down row is inflated anew, and convertView is never reused.
        View view = inflter.inflate(R.layout.custom_spinner_layout, parent, false);
        ImageView img_country_flag = (ImageView) view.findViewById(R.id.img_country_flag);
        TextView tv_country_name = (TextView) view.findViewById(R.id.tv_country_name);
        TextView tv_country_code = (TextView) view.findViewById(R.id.tv_country_code);

        JSONObject obj = getItem(position);
        String name = JsonDataParser.getStringValueFromJSON(obj, "name");
        String flag = JsonDataParser.getStringValueFromJSON(obj, "code");
        String code = JsonDataParser.getStringValueFromJSON(obj, "country_code");
        // Example: a "code" of "IN" gives "@drawable/in". getIdentifier returns 0 when no such
        // drawable exists, and getDrawable then throws, so each kept entry needs a matching flag
        // drawable.
        String flagName = "@drawable/"+flag.toLowerCase();
        int imageResource = context.getResources().getIdentifier(flagName, null, context.getPackageName());
        Drawable res = context.getResources().getDrawable(imageResource);
        img_country_flag.setImageDrawable(res);
        tv_country_name.setText(name);
        tv_country_code.setText(code);

        return view;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("country.json");
            // The buffer is sized by available() and filled by a single read, then decoded as
            // UTF-8. An IOException returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
