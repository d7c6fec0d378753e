/*
 * Runs the app's single screen, which holds a navigation drawer, a toolbar, a floating add button
 * and a container whose fragment is swapped according to the static ActivityName code. onCreate
 * reads an optional "ActivityId" extra into that code, then builds the drawer, toolbar, button and
 * fragment from it and captures the current date and time. The button opens one of three dialog
 * builders that insert or update rows through DataBaseHelper, using the static AddId flag and the
 * adapters' static Titel, Details and ID fields to choose between adding and editing. After a
 * save, the matching fragment is replaced so its list is built again, and closeFlag decides
 * whether Back returns to the menu or asks to exit.
 */
package com.evrinix.reminder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {

   /**
    * Created in onCreate before any dialog can open; every dialog's Add button writes through this
    * helper.
    */
   DataBaseHelper myDb;
   /**
    * Static, so one reference is shared; setFabButton looks the view up again and resets its
    * visibility and listener on each call.
    */
   public static FloatingActionButton fab;
   /**
    * Because it is static, the last screen code survives while the process lives, and
    * setFabButton, Navigation, ToolBar, setFragment, the search listener and onBackPressed all
    * branch on it.
    */
   public static int ActivityName=11;  // 11 for Menu ,,, 0 for Today's Activity ,,, 1 for Regular Activity ,,, 2 for Notes ,,, 3 for Timer SMS
    /**
     * True means the next dialog save inserts a new row; false means it updates the row whose ID
     * sits in the current adapter's static ID field. Inside this class it is only ever set back to
     * true, on every successful edit and on every Cancel.
     */
    public static boolean AddId=true;
    int minute_ST;
    /**
     * Set by settime and the date listener; monthstring is the unpadded month number 1 to 12
     * (index 2 gives "3"), and daystring is the lowercase form of weekOfDay.
     */
    public static String weekOfDay,monthstring,daystring;
    NavigationView navigationView;
    CircleImageView imageView;
    private TextView textViewName;
    private TextView textViewMail;
    /**
     * 0 while the menu screen shows, so Back asks to exit; 1 on every other screen, so Back
     * returns to the menu instead.
     */
    private int closeFlag=0;
    /**
     * Matched in onActivityResult; only a result carrying this code and RESULT_OK triggers the two
     * contact lookups.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private Uri uriContact;
    private String contactID;
    /**
     * Written by the contact lookups; the dialog builders declare their own local Title, which
     * shadows this field inside them.
     */
    EditText Title,NumberC;
    MenuItem items;
    /**
     * Ids passed to showDialog and mapped to the time and date pickers in onCreateDialog.
     */
    static final int dialog_id_Time = 0;
    static final int dialog_id_Date = 1;
    private static final String TAG = "MainActivity";
    /**
     * Working picker values shared by settime, the button handlers, onCreateDialog and the two
     * listeners. MMonth is 1-based after settime and onDateSet, but the Set Date button reloads it
     * 0-based from Calendar.MONTH just before opening the picker, which expects a 0-based month.
     */
    int Hour,Minute,YYear,MMonth,DDay;
    /**
     * Date is "yyyy-MM-dd" and Time is "HH:mm", both zero padded; they start at the launch moment,
     * change only when a picker is confirmed, and are what the Add handlers store.
     */
    String Date,Time;
    /**
     * Captured once in onCreate and never refreshed, so the Set Time and Set Date buttons seed
     * their pickers from the moment the activity was created, not from the current clock.
     */
    static Calendar calendar;

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar so the activity fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The extra is a decimal string such as "2", which selects the notes screen; when it is
        // absent the static code keeps its previous value, and a non-numeric value makes parseInt
        // throw NumberFormatException.
        Intent intent = getIntent();
        String ActivityId_new = intent.getStringExtra("ActivityId");
        if (ActivityId_new !=null){
            ActivityName=Integer.parseInt(ActivityId_new);
        }
        // The helper must exist before the fragment or any dialog triggers a save.
        myDb = new DataBaseHelper(this);
        Navigation();
        // Must be assigned before settime reads it on the last line of onCreate.
        calendar = Calendar.getInstance();
        // setFabButton also runs again inside ToolBar and setFragment, so the button ends up
        // matching the code read above.
        setFabButton();
        ToolBar();
        setFragment();
        settime();
    }

    /**
     * Hides the button on the menu screen; on any other screen it shows it and attaches one
     * listener that reads ActivityName at click time, not at attach time, so it follows later
     * screen switches. Code 3 matches no branch, so a click there does nothing.
     */
    public void setFabButton() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        if (ActivityName==11){
            fab.setVisibility(View.INVISIBLE);
        }
        else {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ActivityName==11){
                        RegularAdd("Menu Activity", "","");
                    }
                    else if (ActivityName == 0) {
                        // Tab 0 of the today fragment's TabHost is the today pane and any other
                        // tab is the other-day pane; in edit mode each pane pre-fills the dialog
                        // from its own adapter's static Titel and Details.
                        if (Today_Activity_fragment.host.getCurrentTab() == 0) {
                            if(AddId)
                                Today_Add("Add Your Activity", "","");   // today pane // tap == 0
                            else {
                                Today_Add("Edit Your Activity", TodayBaseAdapter.Titel,TodayBaseAdapter.Details);   // today pane
                            }
                        }
                        else {
                            TabHost host = Today_Activity_fragment.host;
                            host.setCurrentTab(Today_Activity_fragment.host.getCurrentTab());
                            if(AddId)
                                Today_Add("Add Your Activity","","");      // other day activity pane
                            else {
                                Today_Add("Edit Your Activity",OtherdayBaseAdapter.Titel,OtherdayBaseAdapter.Details);
                            }
                        }

                    }
                    else if (ActivityName == 1) {
                        // Same add-or-edit choice for regular activities, with edit values taken
                        // from RegularActivityBaseAdapter.
                        if(AddId)
                            RegularAdd("Add Your Regular Activity","","");    // regular activity
                        else {
                            RegularAdd("Edit Your Regular Activity",RegularActivityBaseAdapter.Titel,RegularActivityBaseAdapter.Details);

                        }
                    }

                    else if (ActivityName == 2) {
                        // Same add-or-edit choice for notes, with edit values taken from
                        // NotePadBaseAdapter.
                        if(AddId)
                            NoteAdd("Add Your Note","","");     // note pad
                        else {
                            NoteAdd("Edit Your Note",NotePadBaseAdapter.Titel,NotePadBaseAdapter.Details);
                        }
                    }

                }
            });
        }

    }

    /**
     * Builds the padded Time and Date strings from the captured calendar; for example, hour 9 and
     * minute 5 give "09:05", and month index 2 with day 7 gives "-03-07" after the increment
     * below.
     */
    public void settime() {
        Hour = calendar.get(Calendar.HOUR_OF_DAY);
        Minute = calendar.get(Calendar.MINUTE);
        Time=(Hour<10?"0"+String.valueOf(Hour):String.valueOf(Hour))+":"+(Minute<10?"0"+String.valueOf(Minute):String.valueOf(Minute));
        YYear = calendar.get(Calendar.YEAR);
        MMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so the increment turns it into the 1 to 12 value written
        // into Date and monthstring.
        MMonth++;
        DDay = calendar.get(Calendar.DATE);
        Date=String.valueOf(YYear)+"-"+(MMonth<10?"0"+String.valueOf(MMonth):String.valueOf(MMonth))+"-"+(DDay<10?"0"+String.valueOf(DDay):String.valueOf(DDay));
        // The "EEEE" pattern yields the full weekday name in the default locale.
        weekOfDay = new SimpleDateFormat("EEEE").format(new Date(YYear,MMonth-1,DDay-1));
        monthstring=String.valueOf(MMonth);
        daystring=weekOfDay.toLowerCase();
    }


    /**
     * Legacy managed-dialog callback reached through showDialog; any other id returns null.
     * Activity.showDialog creates and caches one dialog per id, so these arguments only seed a
     * picker the first time its id is shown.
     */
    @Override
    protected Dialog onCreateDialog(int id){
        if(id==dialog_id_Date){
            return new DatePickerDialog(this, kdatepicker, YYear,MMonth,DDay);
        }else if (id==dialog_id_Time){
            // The false flag asks for a 12-hour picker with an AM/PM selector.
            return new TimePickerDialog(this, ktimepicker, Hour, Minute, false);
        }
        return null;
    }

    /**
     * Stores the chosen time and rebuilds the padded string; hour 7 and minute 3 give "07:03",
     * which the toast then shows.
     */
    private TimePickerDialog.OnTimeSetListener ktimepicker= new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Hour=hourOfDay;
            Minute=minute;
            String HOUR=Hour<10?"0"+String.valueOf(Hour):String.valueOf(Hour);
            String MINUTE=Minute<10?"0"+String.valueOf(Minute):String.valueOf(Minute);
            Time=HOUR+":"+MINUTE;
            Toast.makeText(MainActivity.this,Time,Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The picker's month is 0-based, so it is stored plus one; month index 0 and day 5 give a Date
     * ending in "-01-05".
     */
    private DatePickerDialog.OnDateSetListener kdatepicker= new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            YYear=year;
            MMonth=monthOfYear+1;
            DDay=dayOfMonth;
            weekOfDay = new SimpleDateFormat("EEEE").format(new Date(year,monthOfYear,dayOfMonth-1));
            String YEAR=String.valueOf(YYear);
            String MONTH=MMonth<10?"0"+String.valueOf(MMonth):String.valueOf(MMonth);
            String DAY=DDay<10?"0"+String.valueOf(DDay):String.valueOf(DDay);
            Date=YEAR+"-"+MONTH+"-"+DAY;
            Toast.makeText(MainActivity.this,Date,Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the add or edit dialog in code: a title field and a details field pre-filled with
     * TitleID and DetailsId (empty strings when adding), plus Set Time and Set Date buttons. The
     * pickers write the Date and Time fields, which the Add button reads only when pressed. The
     * dialog is not cancelable, so only Add or Cancel can close it, and both paths leave AddId
     * true.
     */
    private void Today_Add(String Dialogtitle, final String TitleID, final String DetailsId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Dialogtitle);
        builder.setCancelable(false);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Declared final so the Add listener can read what the user typed; it shadows the Title
        // field.
        final EditText Title = new EditText(this);
        Title.setHint("Title");
        Title.setHintTextColor(Color.GRAY);
        Title.setText(TitleID);
        Title.setInputType(InputType.TYPE_CLASS_TEXT);
        linearLayout.addView(Title);
        final EditText Details = new EditText(this);
        Details.setHint("Details");
        Details.setHintTextColor(Color.GRAY);
        Details.setText(DetailsId);
        linearLayout.addView(Details);
        LinearLayout.LayoutParams layoutParams;
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        // setupLayoutParams
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight=1;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(10, 10, 10, 10);

        // Set Time button
        Button btn1 = new Button(this);
        btn1.setLayoutParams(layoutParams);
        btn1.setText("Set Time");
        // The leading 00 alpha byte makes the button background fully transparent.
        btn1.setBackgroundColor(Color.parseColor("#00232222"));
        btn1.setTextColor(Color.WHITE);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the picker values from the calendar captured in onCreate before opening
                // the time picker.
                Hour = calendar.get(Calendar.HOUR_OF_DAY);
                Minute = calendar.get(Calendar.MINUTE);
                showDialog(dialog_id_Time);
            }
        });
        buttonLayout.addView(btn1);

        // Set Date button
        Button btn2 = new Button(this);
        btn2.setLayoutParams(layoutParams);
        btn2.setText("Set Date");
        btn2.setBackgroundColor(Color.parseColor("#00232222"));
        btn2.setTextColor(Color.WHITE);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the 0-based month straight from Calendar, matching what DatePickerDialog
                // expects.
                YYear = calendar.get(Calendar.YEAR);
                MMonth = calendar.get(Calendar.MONTH);
                DDay = calendar.get(Calendar.DATE);
                showDialog(dialog_id_Date);
            }
        });
        buttonLayout.addView(btn2);
        linearLayout.addView(buttonLayout);

        builder.setView(linearLayout);
        builder.setPositiveButton("Add",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Titles are stored upper-cased, so "gym" becomes "GYM"; Date and Time are
                // whatever the pickers last set, or the launch moment if neither was used.
                if(AddId)
                    myDb.insertData(Title.getText().toString().toUpperCase(), Details.getText().toString(), Date,Time);
                else {
                    // The row to update depends on the visible tab: tab 0 uses TodayBaseAdapter.ID
                    // and any other tab uses OtherdayBaseAdapter.ID.
                    if(Today_Activity_fragment.host.getCurrentTab() == 0) {
                        myDb.updateData(TodayBaseAdapter.ID, Title.getText().toString().toUpperCase(), Details.getText().toString(), Date, Time);
                        AddId = true;
                    }
                    else {
                        myDb.updateData(OtherdayBaseAdapter.ID, Title.getText().toString().toUpperCase(), Details.getText().toString(), Date, Time);
                        AddId = true;
                    }

                }
                // The new fragment receives the current tab index, so after the replace the same
                // tab shows again with its list rebuilt.
                Today_Activity_fragment fragment1 = new Today_Activity_fragment(Today_Activity_fragment.host.getCurrentTab());    // Today opration //
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,fragment1);
                fragmentTransaction.commit();
                // Marks a non-menu screen so that Back returns to the menu.
                closeFlag=1;
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting here keeps a cancelled edit from leaving the next button press in edit
                // mode.
                AddId = true;
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Weekday version of the add or edit dialog: title, details, a weekday spinner and a Set Time
     * button, saved with the chosen day name in place of a date.
     */
    private void RegularAdd(String title, final String TitleID, final String DetailsId) {
        // A one-element array lets the anonymous spinner listener write the chosen day, because
        // captured locals must be effectively final.
        final String[] Day = new String[1];

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(false);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);   // vertical
        final EditText Title = new EditText(this);
        Title.setHint("Title");
        Title.setText(TitleID);
        Title.setHintTextColor(Color.GRAY);
        Title.setInputType(InputType.TYPE_CLASS_TEXT);
        linearLayout.addView(Title);
        final EditText Details = new EditText(this);
        Details.setHint("Details");
        Details.setText(DetailsId);
        Details.setHintTextColor(Color.GRAY);
        linearLayout.addView(Details);
        LinearLayout.LayoutParams parms;

        // List Add
        final ArrayList<String> WeekDayList = new ArrayList<>();
        // The list starts on Saturday, so position 0 is Saturday and position 6 is Friday;
        // SelectedId and the stored day names follow this order.
        WeekDayList.add("Saturday");
        WeekDayList.add("Sunday");
        WeekDayList.add("Monday");
        WeekDayList.add("Tuesday");
        WeekDayList.add("Wednesday");
        WeekDayList.add("Thursday");
        WeekDayList.add("Friday");

        final Spinner spinnerList = new Spinner(this);
        parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout. LayoutParams.WRAP_CONTENT);
        parms.setMargins(5, 5, 5, 5);
        parms.weight=1;
        parms.gravity = Gravity.CENTER;
        spinnerList.setLayoutParams(parms);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_popup_view, WeekDayList);
        spinnerList.setAdapter(adapter);
        // Restores the last chosen position; values 0 to 6 select the same position, and any other
        // value leaves the spinner on its default first item.
        if (Regular_Activity_fragment.SelectedId==0){
            spinnerList.setSelection(0);
        }
        else if (Regular_Activity_fragment.SelectedId==1){

            spinnerList.setSelection(1);
        }
        else if (Regular_Activity_fragment.SelectedId==2){

            spinnerList.setSelection(2);
        }
        else if (Regular_Activity_fragment.SelectedId==3){

            spinnerList.setSelection(3);
        }
        else if (Regular_Activity_fragment.SelectedId==4){

            spinnerList.setSelection(4);
        }
        else if (Regular_Activity_fragment.SelectedId==5){

            spinnerList.setSelection(5);
        }
        else if (Regular_Activity_fragment.SelectedId==6){

            spinnerList.setSelection(6);
        }

        // Android's Spinner reports its initial selection through onItemSelected once laid out, so
        // Day[0] gets a value even if the user never touches it; names are stored upper-cased,
        // such as "MONDAY".
        spinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {

                Day[0] =parent.getSelectedItem().toString().toUpperCase();
                // For an ArrayAdapter the item id equals the position, so this stores the position
                // that the next dialog preselects.
                Regular_Activity_fragment.SelectedId = spinnerList.getSelectedItemId();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Day[0] =parent.getSelectedItem().toString().toUpperCase();
            }
        });

        linearLayout.addView(spinnerList);
        LinearLayout.LayoutParams parms1;

        // Set Time layout
        parms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout. LayoutParams.MATCH_PARENT);
        parms1.setMargins(5, 5, 5, 5);
        parms1.weight=1;
        parms1.gravity = Gravity.CENTER;

        // Only a time button is offered, since regular entries are keyed by weekday rather than by
        // date.
        Button btn3 = new Button(this);
        btn3.setLayoutParams(parms1);
        btn3.setText("Set Time");
        btn3.setBackgroundColor(Color.parseColor("#00232222"));
        btn3.setTextColor(Color.WHITE);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hour = calendar.get(Calendar.HOUR_OF_DAY);
                Minute = calendar.get(Calendar.MINUTE);
                showDialog(dialog_id_Time);
            }
        });
        linearLayout.addView(btn3);

        builder.setView(linearLayout);
        builder.setPositiveButton("Add",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves with the upper-cased day name and the last confirmed Time; in edit mode
                // the row is RegularActivityBaseAdapter.ID.
                if(AddId)
                myDb.insertDataWeekDay(Title.getText().toString().toUpperCase(), Details.getText().toString(), Day[0],Time);
                else {
                    myDb.updateDataWeekDay(RegularActivityBaseAdapter.ID, Title.getText().toString().toUpperCase(), Details.getText().toString(), Day[0],Time);
                    AddId = true;
                }
                Regular_Activity_fragment.WeekDayFT = false;
                // Replacing the container with a fresh fragment rebuilds the weekday list after
                // the save.
                Regular_Activity_fragment fragment1 = new Regular_Activity_fragment();
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,fragment1);
                fragmentTransaction.commit();
                closeFlag=1;
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddId = true;
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Note version of the dialog with only a title and details; nothing here reads the pickers or
     * the Date and Time fields.
     */
    private void NoteAdd(String title, final String TitleId, final String DetailsId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(false);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final EditText Title = new EditText(this);
        Title.setHint("Title");
        Title.setText(TitleId);
        Title.setHintTextColor(Color.GRAY);
        Title.setInputType(InputType.TYPE_CLASS_TEXT);
        linearLayout.addView(Title);
        final EditText Details = new EditText(this);
        Details.setHint("Details");
        Details.setText(DetailsId);
        Details.setHintTextColor(Color.GRAY);
        linearLayout.addView(Details);
        builder.setView(linearLayout);
        builder.setPositiveButton("Add",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Titles are upper-cased as in the other dialogs; in edit mode the row is
                // NotePadBaseAdapter.ID.
                if(AddId)
                myDb.insertDataNotePad(Title.getText().toString().toUpperCase(), Details.getText().toString());
                else {
                    myDb.updateDataNotePad(NotePadBaseAdapter.ID, Title.getText().toString().toUpperCase(), Details.getText().toString());
                    AddId = true;
                }
                // A fresh notes fragment replaces the container so the saved note appears in its
                // list.
                NotePad_Activity_fragment fragment1 = new NotePad_Activity_fragment();
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,fragment1);
                fragmentTransaction.commit();
                closeFlag=1;
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddId = true;
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Reacts only to the contact pick result with RESULT_OK; the name lookup runs before the
     * number lookup, and both read the URI stored here.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == REQUEST_CODE_PICK_CONTACTS && resultCode == RESULT_OK) {
            uriContact = data.getData();
            retrieveContactName();
            retrieveContactNumber();
        }
    }

    /**
     * Runs two queries: the first reads the contact's _ID from the picked URI, the second asks the
     * phone table for mobile-type numbers of that id and keeps the first row. When no row matches,
     * contactNumber stays null and that null is passed to setText.
     */
    private void retrieveContactNumber() {

        String contactNumber = null;

        // Query for some type of contact identification field
        Cursor idCursor = getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        if (idCursor.moveToFirst()) {
            contactID = idCursor.getString(idCursor.getColumnIndex(ContactsContract.Contacts._ID));
        }
        // The first cursor is closed before the second query; the id survives in the contactID
        // field.
        idCursor.close();
        // Query for phone numbers
        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);

        if (phoneCursor.moveToFirst()) {
            contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        NumberC.setText(contactNumber);
        phoneCursor.close();
    }

    /**
     * Queries every column of the picked contact and copies the DISPLAY_NAME of the first row into
     * the Title field; with no row the name stays null.
     */
    private void retrieveContactName() {

        String contactName = null;

        // querying contact data store
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);

        if (cursor.moveToFirst()) {

            // DISPLAY_NAME = The display name for the contact.

            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        Title.setText(contactName);
        cursor.close();
    }


    /**
     * Replaces the container with the fragment for the current code and sets closeFlag to match;
     * code 3 only shows a toast and leaves the current fragment in place, and any other code
     * changes nothing here.
     */
    public void setFragment() {
        setFabButton();
        if (ActivityName==11){
            MenuFragment activity1 = new MenuFragment();
            android.app.FragmentManager fm = getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment,activity1);
            fragmentTransaction.commit();
            closeFlag=0;
        }
        else if (ActivityName==0){
            Today_Activity_fragment activity1 = new Today_Activity_fragment();
            android.app.FragmentManager fm = getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment,activity1);
            fragmentTransaction.commit();
            closeFlag=1;
        }
        else if (ActivityName==1){
            Regular_Activity_fragment activity2 = new Regular_Activity_fragment();
            android.app.FragmentManager fm = getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment,activity2);
            fragmentTransaction.commit();
            closeFlag=1;
        }
        else if (ActivityName==2){
            NotePad_Activity_fragment activity3 = new NotePad_Activity_fragment();
            android.app.FragmentManager fm = getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment,activity3);
            fragmentTransaction.commit();
            closeFlag=1;
        }
        else  if(ActivityName==3){
            Toast.makeText(this,"temporarily blocked this option",Toast.LENGTH_SHORT).show();
            closeFlag=1;
        }
    }

    /**
     * Highlights the drawer item for the current code, registers this activity as the item
     * listener and fills the drawer header's name, subtitle and icon.
     */
    public void Navigation() {
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (ActivityName==11){
            navigationView.setCheckedItem(R.id.Menu_Activity);
            closeFlag=0;
        }
        else if (ActivityName==0){
            navigationView.setCheckedItem(R.id.Today_Activity);
            closeFlag=1;
        }

        else if (ActivityName==1){
            navigationView.setCheckedItem(R.id.Regular_Activity);
            closeFlag=1;
        }

        else if (ActivityName==2){
            navigationView.setCheckedItem(R.id.NotePad_Activity);
            closeFlag=1;
        }

        else if (ActivityName==3){
            navigationView.setCheckedItem(R.id.Auto_SMS);
            closeFlag=1;
        }

        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view inflated into the drawer.
        View headerLayout = navigationView.getHeaderView(0); // 0-index header
        textViewName = (TextView) headerLayout.findViewById(R.id.profile_name);
        textViewMail = (TextView) headerLayout.findViewById(R.id.profile_address);
        textViewName.setText("Remind Me");
        textViewMail.setText("Notify Time To Time");
        imageView=(CircleImageView) headerLayout.findViewById(R.id.circleView);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Sets the toolbar title for the current code, installs the toolbar as the action bar and
     * attaches a drawer toggle to it; it begins by refreshing the button, so callers that change
     * ActivityName first get a matching button.
     */
    public void  ToolBar(){
        setFabButton();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (ActivityName==11){

            toolbar.setTitle("Menu Activity");
            closeFlag=0;
        }
        else if (ActivityName==0){
            toolbar.setTitle("Today's Activity");
            closeFlag=1;
        }

        else if (ActivityName==1){
            toolbar.setTitle("Regular Activities");
            closeFlag=1;
        }

        else if (ActivityName==2){
            toolbar.setTitle("Notes");
            closeFlag=1;
        }

        else if (ActivityName==3){
            toolbar.setTitle("Timer SMS");
            closeFlag=1;
        }

        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toggle icon with the drawer's current open or closed state.
        toggle.syncState();


    }

    /**
     * Checks in order: an open drawer is closed first, any non-menu screen goes back to the menu,
     * and only the menu screen asks before finishing.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (closeFlag==1){
            // Switching to code 11 and rebuilding the fragment, toolbar and drawer selection
            // mirrors choosing the menu item in the drawer.
            ActivityName=11;
            setFragment();
            setFabButton();
            ToolBar();
            Navigation();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            });
            builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                // An empty handler, so choosing No just closes the dialog.
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            builder.show();

        }
    }

    /**
     * Chooses the options menu by the code at the moment the menu is created: the menu screen gets
     * the main menu, and every other screen gets a search view whose text changes filter the
     * current screen's adapters.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (ActivityName==11){
            inflater.inflate(R.menu.main, menu);
        }
        else {
            inflater.inflate(R.menu.menu_search, menu);
            final MenuItem searchItem = menu.findItem(R.id.menu_Search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint("Search Title");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    // The adapters are static fields of the fragments, and any exception thrown by
                    // these filter calls is shown as a "No Data Found" toast instead of
                    // propagating.
                    try {
                        // The today screen filters both of its panes with the same text.
                        if (ActivityName == 0) {
                            Today_Activity_fragment.todayBaseAdapter.getFilter().filter(newText);
                            Today_Activity_fragment.otherdayBaseAdapter.getFilter().filter(newText);
                        }
                        else if (ActivityName == 1)
                            Regular_Activity_fragment.regularActivityBaseAdapter.getFilter().filter(newText);

                        else if (ActivityName == 2)
                            NotePad_Activity_fragment.notePadBaseAdapter.getFilter().filter(newText);
                    }
                    catch (Exception e){
                        Toast.makeText(MainActivity.this,"No Data Found",Toast.LENGTH_SHORT).show();
                    }
                    // Returning true marks each text change as handled by this listener.
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Sets the screen code before calling ToolBar so the title and button match the new screen,
     * then replaces the fragment and sets closeFlag. Help and About only show dialogs and keep the
     * current code.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

            // Keeps the last selected drawer item in a field.
            items =item;
            int id = item.getItemId();
            if (id == R.id.Menu_Activity) {
                ActivityName=11;
                ToolBar();
                MenuFragment activity1 = new MenuFragment();
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,activity1);
                fragmentTransaction.commit();
                closeFlag=0;
            } else if (id == R.id.Today_Activity) {
                ActivityName=0;
                ToolBar();
                Today_Activity_fragment activity2 = new Today_Activity_fragment();
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,activity2);
                fragmentTransaction.commit();
                closeFlag=1;
            }
            else if (id == R.id.Regular_Activity) {
                ActivityName=1;
                ToolBar();
                Regular_Activity_fragment activity3 = new Regular_Activity_fragment();
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,activity3);
                fragmentTransaction.commit();
                closeFlag=1;

            }
            else if (id == R.id.NotePad_Activity) {
                ActivityName=2;
                ToolBar();
                NotePad_Activity_fragment activity4 = new NotePad_Activity_fragment();
                android.app.FragmentManager fm = getFragmentManager();
                android.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment,activity4);
                fragmentTransaction.commit();
                closeFlag=1;
            }
            else if (id == R.id.Auto_SMS) {
                // Code 3 only shows a toast; the fragment and toolbar stay as they were.
                ActivityName=3;
                Toast.makeText(this,"temporarily blocked this option",Toast.LENGTH_SHORT).show();
                closeFlag=1;
            }

            else if (id == R.id.HelpItem) {
                // Cancelable, so touching outside or pressing Back also closes the help text.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("Help");
                builder.setMessage("1.Use this app for saving your daily Note or Activity." +
                        "\n2.Please add your Note or Activity according to Day , Month , Year and time." +
                        "\n3.If you want to Edit or Delete, please long press\n on view's Activity or Item." +
                        "\n4.Add SMS & set Timer." +
                        "\n5.Also set Regular activity & Notes" +
                        " \n6.This Apps also send you notification time to time.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }



            else if (id == R.id.AboutItem) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Visit Our Web-site !");
                alertDialog.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("http://www.reminder-vendor.example");
                            // ACTION_VIEW with a web URI hands the page to whatever app handles
                            // web links.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);    // internet //
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }

        // Every branch ends here, so the drawer closes after any selection; returning true shows
        // the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
