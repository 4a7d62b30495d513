/*
 * Lets a signed-in user raise a support ticket by email and shows the tickets already raised, read
 * from a local database. onCreate builds the views, fills the issue spinner, can preload a
 * screenshot named in the intent extras, and loads the stored tickets for the contact number held
 * in shared preferences. Submitting checks connectivity and the form, builds a subject and body,
 * and hands a Mail object to an AsyncTask that sends it off the main thread. On success the task
 * stores the ticket, reloads the list and clears the form. The fields attachmentFile and
 * bitmapString carry the chosen image between the picker result, the preview dialog and the stored
 * record.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.Ticket_Adapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.TicketDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.Mail;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the submit, attach and preview views, and as the callback
 * target for offer data that BaseActivity passes on.
 */
public class Ticket_Activity extends BaseActivity implements View.OnClickListener, GetDataFromBaseActivityCallBack {
    Date date;
    private Logger mLog = new Logger("Ticket_Activity");
    private EditText edt_comment;
    private Toolbar toolbar;
    private RecyclerView ticketRecycler;
    private Spinner sp_issue;
    private TextView tvFilename;
    /**
     * Spinner labels in display order; index 0 is the placeholder that sendEmail rejects and that
     * every reset selects again.
     */
    List<String> list = new ArrayList<String>();
    private Button btn_ok;
    private Shared_Preference mSharedPreference;
    private ImageButton btn_attachment;
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int SELECTED_PIC = 1;
    private boolean capture = false;
    private UserDetails userDetails;
    /**
     * Path of the file sent with the mail; when empty or null, sendEmail refuses every issue type
     * except Others.
     */
    private String attachmentFile;

    /**
     * bitmapString is the string form of the previewed image made by BasicUtils.BitMapToString; it
     * feeds the preview dialog and the stored ticket, and is cleared after each successful send.
     */
    private String t_id,t_title,t_description,t_date,t_status,bitmapString;
    private byte[] t_attach;
    BaseActivity baseActivity;
    private TicketDetail ticketModel;
    private ArrayList<TicketDetail> ticketArrayList = new ArrayList<TicketDetail>();
    private DatabaseNewHelper mdbHelper;
    private ImageView img_attachment;

    /**
     * Format of the date stored with each ticket: day, month, then the four-digit year.
     */
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private String fromPage;
    private Ticket_Adapter mTicketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);

        // Registers this activity as the callback, so getOfferPushData can receive offer JSON.
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        initViews();
        addItemForSpinner();
        // Extras are optional: captured says a screenshot was saved beforehand, and screen names
        // the screen it came from, which selects the matching spinner entry.
        Bundle b = getIntent().getExtras();
        if(b != null){
            capture = b.getBoolean("captured");
            fromPage = b.getString("screen");
            if(capture){
                attachmentFile =Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Oriens/ScreenShot/screen.jpeg";

                // Shows only the file name, the last segment after splitting on '/', which here is
                // screen.jpeg.
                String str[]=attachmentFile.split("/");
                int s=str.length;
                tvFilename.setText(str[s - 1]);
                File imgFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Oriens/ScreenShot/screen.jpeg");

                // When the screenshot file is missing, the path still stays as the attachment, but
                // no preview and no bitmapString are set.
                if (imgFile.exists()) {

                    img_attachment.invalidate();
                    img_attachment.setImageBitmap(null);
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    bitmapString = BasicUtils.BitMapToString(myBitmap);
                    img_attachment.setImageBitmap(myBitmap);
                }
            }
            // Matches the screen name against the labels, ignoring case; the last match wins, and
            // with no match the placeholder stays selected.
            for(int i=0;i<list.size();i++){
                if(fromPage.equalsIgnoreCase(list.get(i))){
                    sp_issue.setSelection(i);
                }
            }
        }

        // This also creates mdbHelper, which sendEmail reads the user details from before it makes
        // a new helper.
        getDataFromLocalDB();
    }
    /**
     * Reloads every ticket stored for the current contact number and passes the list on; it also
     * runs after each successful insert.
     */
    private void getDataFromLocalDB() {
        mdbHelper = new DatabaseNewHelper(this);
        ticketArrayList = new ArrayList<>();
        ticketArrayList = mdbHelper.getAllTickets(new Shared_Preference(this).getContactNo());
        setAdapter(ticketArrayList);
    }
    /**
     * The layout manager, animator and divider are set up only on the first call, so the divider
     * decoration is added once; later calls hand the new list to the existing adapter.
     */
    private void setAdapter(ArrayList ticketUnderArrayList) {
        if(mTicketAdapter==null){
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            ticketRecycler.setLayoutManager(mLayoutManager);
            ticketRecycler.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ticketRecycler.getContext(),
                    mLayoutManager.getOrientation());

            ticketRecycler.addItemDecoration(dividerItemDecoration);
            mTicketAdapter = new Ticket_Adapter(this,ticketUnderArrayList);
            ticketRecycler.setAdapter(mTicketAdapter);
        }
        else{
            mTicketAdapter.updateAdapter(ticketUnderArrayList);
        }
    }
    /**
     * Must run before any view is used; onCreate calls it right after setContentView.
     */
    private void initViews() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edt_comment=(EditText)findViewById(R.id.edt_comment);
        tvFilename=(TextView)findViewById(R.id.tvImage);

        img_attachment=(ImageView)findViewById(R.id.img_attachment);
        img_attachment.setOnClickListener(this);

        sp_issue = (Spinner) findViewById(R.id.spIssue);
        btn_attachment=(ImageButton)findViewById(R.id.btn_attachment);
        btn_attachment.setOnClickListener(this);

        btn_ok=(Button)findViewById(R.id.btn_submit);
        btn_ok.setOnClickListener(this);

        ticketRecycler = (RecyclerView) findViewById(R.id.rvTicket);
    }
    /**
     * Must run after initViews, because it sets the adapter on sp_issue.
     */
    private void addItemForSpinner() {
        list.add("Select Issue Type");
        list.add("Home Screen");
        list.add("Products Screen");
        list.add("Product Categories");
        list.add("Product Details");
        list.add("Cart Screen");
        list.add("Bill Screen");
        list.add("My Order");
        list.add("My Earning");
        list.add("My Profile");
        list.add("Display Invoice");
        list.add("Others");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_issue.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Submit checks for a network connection before any form check runs; tapping the preview
        // opens the dialog only when an image string exists.
        int id = v.getId();
        if (id == R.id.btn_submit) {
            if(NetworkUtils.isOn(Ticket_Activity.this)){
                sendEmail();
            }else{
                Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_attachment) {
            openGallery();
        } else if (id == R.id.img_attachment) {
            if(!TextUtils.isEmpty(bitmapString))
                openCustomDialog();
        }
    }
    private void openCustomDialog() {
        final CustomDialog cdd=new CustomDialog();
        cdd.setCancelable(true);
        CustomDialog.showAttachmentImageDialog(this,bitmapString);
    }

    /**
     * Checks run in this order: an issue type must be chosen; Others needs a comment that passes
     * BasicUtils.getValidateWordPattern; every other type needs an attachment path. Only then is
     * submitEmail called.
     */
    private void sendEmail() {
        if (!sp_issue.getSelectedItem().toString().equalsIgnoreCase("Select Issue Type")) {
            userDetails = new UserDetails();
            mSharedPreference = new Shared_Preference(this);
            // User details come from the local database row keyed by the contact number in shared
            // preferences.
            userDetails = mdbHelper.getDetails(mSharedPreference.getContactNo());

            String userCasmId = mSharedPreference.getContactNo();
            String userName = userDetails.getFirstname() + " " + userDetails.getLastname();
            String userEmail = userDetails.getEmail();
            String userLocation = userDetails.getCity();

            int ticketId = 0;
            mdbHelper = new DatabaseNewHelper(this);
            // The ticket number is the value from getMaxTicketId plus 10001, so a value of 5 gives
            // the subject Ticket No-10006-Cart Screen for the Cart Screen issue.
            ticketId = mdbHelper.getMaxTicketId() + 10000 + 1;

            String TICKET_SUBJECT="Ticket No-"+ticketId+"-"+sp_issue.getSelectedItem().toString();
            // The body lists name, phone (the contact number), email, city, issue and the free
            // comment, with a blank line between each.
            String TICKET_BODY="Customer Name  : " +userName+"\n\n"
                    +"Customer Phone : "+userCasmId+"\n\n"
                    +"Customer Email  : "+userEmail+"\n\n"
                    +"Location              : "+userLocation+"\n\n"
                    +"Issue                   : "+sp_issue.getSelectedItem().toString()+"\n\n"
                    +"Comments          : "+edt_comment.getText().toString();

            if(sp_issue.getSelectedItem().toString().equalsIgnoreCase("Others")){

                if(BasicUtils.getValidateWordPattern(edt_comment.getText().toString())){

                    submitEmail(TICKET_BODY,TICKET_SUBJECT);
                }
                else{
                    Toast.makeText(this,"Add a valid comments to raise ticket",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                if(!TextUtils.isEmpty(attachmentFile)){
                    submitEmail(TICKET_BODY,TICKET_SUBJECT);
                }
                else{
                    Toast.makeText(this,"Attach image to raise ticket",Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Select Issue Type", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Fills the Mail with the recipients from Contacts_URL.TICKET_SENDER_EMAIL, the subject, the
     * body and attachmentFile, then starts the background send; it returns before the send
     * finishes.
     */
    private void submitEmail(String m_body, String m_subject) {
        String m_to [] = Contacts_URL.TICKET_SENDER_EMAIL;
        Mail m = new Mail("support@sender.example","YOUR_MAIL_PASSWORD");

        m.set_from("support@sender.example");
        m.setBody(m_body);
        m.set_to(m_to);
        m.set_subject(m_subject);
        m.set_attachment(attachmentFile);
        new Ticket_Activity.SendEmailAsyncTask(this,m).execute();

    }
    /**
     * A non-static inner class, so onPostExecute can read and reset the activity's form fields and
     * reload its list.
     */
    private class SendEmailAsyncTask extends AsyncTask<Void, Void, String> {

        private Mail m;
        private Logger mLog = new Logger(SendEmailAsyncTask.class.getSimpleName());
        private ProgressDialog dialog;
        private Context context;

        public SendEmailAsyncTask(Context context, Mail m) {
            this.context = context;
            this.m = m;
        }

        /**
         * Before starting background thread
         * Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // An indeterminate dialog tied to the context that was passed in; it is shown on the
            // main thread before the send starts.
            dialog = ProgressDialog.show(this.context, null, "Please wait...", true);
        }

        @Override
        protected String doInBackground(Void... params) {
            // The result is exactly Success when m.send returns true; any other string reaches the
            // user as a toast in onPostExecute.
            String message="";
            try {
                if (m.send()) {
                    message = "Success";
                } else {
                    message = "Email failed to send.";
                }
            }  catch (AuthenticationFailedException authenticationFailedException) {
                message = "Unable to raise ticket. Please contact support team.";
                mLog.info("AuthenticationFailedException - Bad account details : "+authenticationFailedException.getMessage());
                authenticationFailedException.printStackTrace();
            } catch (MessagingException me) {
                message = "Unable to raise ticket. Please contact support team.";
                mLog.info("MessagingException - Email failed : "+me.getMessage());
                me.printStackTrace();
            }
            catch (Exception e) {
                message = "Unable to raise ticket. Please contact support team.";
                e.printStackTrace();
                mLog.info("MessagingException - Email failed : "+e.getMessage());
            }
            return message;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(final String message) {
            // Only Success, ignoring case, counts as sent; the record is built from the form as it
            // stands now, not as it stood when the mail was built.
            if(message.equalsIgnoreCase("Success")){

                t_date=dateFormat.format(new Date());
                t_status="New";
                t_title=sp_issue.getSelectedItem().toString();
                t_description=edt_comment.getText().toString();
                // The contact number from preferences is stored as the creator; it is also the key
                // that getAllTickets filters on.
                String userEmail=new Shared_Preference(Ticket_Activity.this).getContactNo();

                TicketDetail mticketModel = new TicketDetail();
                mticketModel.setTicket_date(t_date);
                mticketModel.setStatus(t_status);
                mticketModel.setIssue_name(t_title);
                mticketModel.setIssue_desc(t_description);
                mticketModel.setAttachment(bitmapString);
                mticketModel.setCreated_by(userEmail);
                insertTicketLocalDB(mticketModel);
                // Cleared here as well as inside the insert, so the preview string is dropped even
                // when insert_ticket returns false.
                bitmapString = "";
                // A screen destroyed while the mail was sent has no window left to dismiss from.
                if (!isDestroyed()) dialog.dismiss();
                // Both branches dismiss the dialog and then drop the reference to it.
                dialog = null;

            }
            else{
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                if (!isDestroyed()) dialog.dismiss();
                dialog = null;
            }
        }

        /**
         * Always shows the raised toast; only when insert_ticket returns true does it reload the
         * list and reset the spinner, comment, attachment path, file label and preview.
         */
        private void insertTicketLocalDB(TicketDetail ticket) {

            DatabaseNewHelper mDbHelper = new DatabaseNewHelper(context);
            boolean isInserted = mDbHelper.insert_ticket(ticket);
            Toast.makeText(context, "Ticket raised", Toast.LENGTH_SHORT).show();
            if (isInserted) {
                getDataFromLocalDB();
                sp_issue.setSelection(0);
                edt_comment.setText("");
                attachmentFile="";
                tvFilename.setText("");
                img_attachment.setImageBitmap(null);
                bitmapString = "";
            }
        }


    }
    /**
     * Opens the system picker for external images; the choice comes back to onActivityResult under
     * SELECTED_PIC.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECTED_PIC);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECTED_PIC && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            String pickedPath = getPath(selectedImageUri);
            // A pick with no file path, or one that does not decode, keeps the earlier attachment.
            Bitmap b = pickedPath == null ? null : BitmapFactory.decodeFile(pickedPath);
            if (b == null) {
                return;
            }
            // The picked path replaces the attachment only after it has decoded to a bitmap.
            attachmentFile = pickedPath;
            File imgFile = new File(attachmentFile);

            int width = b.getWidth();
            int height = b.getHeight();
            // Images wider than 800 pixels are redrawn at 800 by 800, compressed as JPEG at
            // quality 80 into attachment.jpg under Oriens/ScreenShot, and that copy becomes the
            // attachment. A 1200 by 900 pick is sent as the 800 by 800 copy, while a 640 by 1000
            // pick is sent as picked.
            if(width>800) {
                Bitmap out = Bitmap.createScaledBitmap(b, 800, 800, false);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                out.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

                File f = new File(Environment.getExternalStorageDirectory() + "/Oriens/ScreenShot/attachment.jpg");
                BasicUtils.checkFolderPath("Oriens/ScreenShot");
                // If writing fails, the stack trace is printed and the steps below still run; the
                // preview is set only when the copy exists.
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                attachmentFile = "";
                attachmentFile = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Oriens/ScreenShot/attachment.jpg";

                String str[] = attachmentFile.split("/");
                int s = str.length;
                tvFilename.setText(str[s - 1]);

                File newImgFile = new File(attachmentFile);
                if (newImgFile.exists()) {
                    img_attachment.invalidate();
                    img_attachment.setImageBitmap(null);
                    Bitmap myBitmap = BitmapFactory.decodeFile(newImgFile.getPath());

                    bitmapString = BasicUtils.BitMapToString(myBitmap);
                    img_attachment.setImageBitmap(myBitmap);
                }
            } else {
                // An image at most 800 pixels wide is attached from its own path and decoded again
                // for the preview.
                String str[] = attachmentFile.split("/");
                int s = str.length;
                tvFilename.setText(str[s - 1]);

                img_attachment.invalidate();
                img_attachment.setImageBitmap(null);
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getPath());

                bitmapString = BasicUtils.BitMapToString(myBitmap);
                img_attachment.setImageBitmap(myBitmap);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sp_issue.setSelection(0);
        edt_comment.setText("");
        attachmentFile="";
        tvFilename.setText("");
        img_attachment.setImageBitmap(null);
        bitmapString="";
    }

    /**
     * Reads the file path from the DATA column of the media store row for the uri. It returns null
     * when the query gives no cursor, and otherwise reads the first row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);

        return s;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared main menu with the help item hidden.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.help).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow resets the form through onBackPressed, then finish closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }
    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(Ticket_Activity.this, jsonObject);
            }
        });
    }
}
