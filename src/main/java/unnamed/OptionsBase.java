/*
 * Base dialog for option screens: it holds value tables and matching label tables shared by every
 * dialog in the process, static helpers for activity-managed dialogs and seek bars, and the setup
 * and OK flow common to its subclasses. A subclass calls initDialog with a layout id. That asks
 * for a window without a title, sets the content, localizes the shared label tables once through
 * initLabels, fills the title, and wires the OK controls and four display checkboxes when the
 * layout has them. The onApply hook runs on each onStart and again in onOkClicked. onOkClicked
 * then refreshes app widgets, dismisses the dialog, forwards to the current DisplayDialogFragment
 * and marks forecast and header data dirty.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

/**
 * Abstract base for option dialogs; the instance fields carry per-dialog state, while the static
 * arrays are shared lookup tables used through the index helpers below.
 */
public abstract class OptionsBase extends Dialog {
    /**
     * Set once in the constructor from the MapWidgetSettings singleton; initDialog,
     * markSettingsChanged and the checkbox setup read through it.
     */
    public MapWidgetSettings settings=null;
    /**
     * Holds the mode passed to initDialog so subclasses can tell which variant of the dialog they
     * are showing.
     */
    public int mode=0;
    public boolean pending=false;
    /**
     * Cleared by stopRingtone after it has been stopped.
     */
    public Ringtone ringtone=null;
    public String[]choiceTitles=null;
    public String[]choiceValues=null;

    /**
     * The value tables pair index by index with label tables. labelForValue, indexOfValue and
     * setSeekBarValue turn a stored setting into a list position or display text, so a pair must
     * keep the same length and order.
     */
    public static final int[]transparencyValues=new int[]{0,100,200};
    /**
     * Values are seconds: initLabels builds each updateLabels entry from value/60 minutes, e.g.
     * 1200/60 = 20.
     */
    public static final int[]updateIntervals=new int[]{300,600,1200,1800,2400,3000,3600};
    public static final int[]toggleValues=new int[]{0,1};
    public static final int[]optionIndexes=new int[]{0,1,2,3};
    public static final int[]modeIndexes=new int[]{0,1,2};
    public static final int[]alignIndexes=new int[]{0,1,2,3};
    public static final int[]sizeIndexes=new int[]{0,1,2,3,4};
    public static final int[]scaleIndexes=new int[]{0,1,2,3,4,5,6,7};
    /**
     * Pairs with scalePercentLabels; both hold 13 entries.
     */
    public static final int[]scalePercents=new int[]{50,60,70,80,90,100,110,120,140,160,180,200,250};
    public static final CharSequence[]scalePercentLabels=new CharSequence[]{"50%","60%","70%","80%","90%","100%","110%","120%","140%","160%","180%","200%","250%"};
    /**
     * Pairs with countLabels; both hold 21 entries, and index 0 is shown with the localized "No"
     * text after initLabels.
     */
    public static final int[]countValues=new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
    /**
     * Pairs with intervalLabels (9 entries each); initLabels passes each value times 60 as seconds
     * to formatUpdatedAgo.
     */
    public static final int[]hourlyIntervalMinutes=new int[]{0,30,60,120,180,240,360,720,1440};
    public static final int[]displayModeValues=new int[]{0,1,2};
    /**
     * Pairs index by index with the 20 entries of colorLabels built in initLabels.
     */
    public static final int[]colorValues=new int[]{-16777216,-1,-65536,-32640,-3407872,-48128,-16711936,-8323200,-10053376,-6697984,
            -16776961,-16727872,-16737844,-13388315,-7829368,-256,-30720,-17613,-65281,-16763956};
    public static final int[]fourStateValues=new int[]{0,1,2,3};
    /**
     * Pairs with fontSizeLabels; both hold 21 entries, and the steps widen to 2 above 20.
     */
    public static final int[]fontSizes=new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,22,24,26,28,30};
    public static final CharSequence[]fontSizeLabels=new CharSequence[]{"5","6","7","8","9","10","11","12","13","14","15","16","17","18","19",
            "20","22","24","26","28","30"};
    public static final int[]sourceValues=new int[]{0,1,2};
    /**
     * Although declared final, the contents of this and the other label arrays are overwritten by
     * initLabels; final only fixes the array reference.
     */
    public static final String[]heightOptions=new String[]{"0","100","200"};
    public static final String[]forecastDays=new String[]{"30","365"};
    public static final String[]percentStepLabels=new String[]{"0","10","20","30","40","50","60","70","80","90"};
    /**
     * Pairs with percentStepLabels (10 entries each).
     */
    public static final int[]percentSteps=new int[]{0,10,20,30,40,50,60,70,80,90};
    public static final String[]opacityLabels=new String[]{"10","20","30","40","50","60","70","80","90","100"};
    /**
     * Pairs with opacityLabels (10 entries each).
     */
    public static final int[]opacityValues=new int[]{10,20,30,40,50,60,70,80,90,100};
    public static final CharSequence[]iconModeLabels=new CharSequence[]{"No","Yes, without icon","Yes, with icon"};
    public static final CharSequence[]countLabels=new CharSequence[]{"No","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15",
            "16","17","18","19","20"};
    /**
     * These English texts are defaults only; initLabels replaces every entry with formatUpdatedAgo
     * output.
     */
    public static final CharSequence[]intervalLabels=new CharSequence[]{"No","30","60","120","180","240","360","half day","one day"};
    public static final CharSequence[]surfaceSourceLabels=new CharSequence[]{"No","sea surface","buoy"};
    public static final String[]stepLabels=new String[]{"none","1","2","3","4","5","6","8","10","13","17","20","25","30"};
    public static final String[]autoIntervalLabels=new String[]{"No","Auto","5","10","15","20","30","60"};
    /**
     * Pairs with autoIntervalLabels (8 entries); initLabels rewrites labels 0 and 1 from
     * resources.
     */
    public static final int[]autoIntervalValues=new int[]{0,1,5,10,15,20,30,60};
    public static final String[]airSourceLabels=new String[]{"All","Only local","Only Copernicus"};
    public static final String[]updateLabels=new String[]{"5 min","10 min","20 min","30 min","40 min","50 min","1 hour"};
    /**
     * These six tables stay null until initLabels has run, so readers must run after a dialog has
     * been initialized.
     */
    public static CharSequence[]rainUnits=null;
    public static CharSequence[]distanceUnits=null;
    public static CharSequence[]windUnits=null;
    public static CharSequence[]textSizeLabels=null;
    public static CharSequence[]refreshIntervalLabels=null;
    public static CharSequence[]weatherFieldLabels=null;
    public static CharSequence[]colorLabels=null;
    public static final CharSequence[]iconStyleLabels=new CharSequence[]{"Classic","Symbols","Photo","Animated"};
    public static final CharSequence[]basicIconStyleLabels=new CharSequence[]{"Classic","Symbols","Photo"};
    /**
     * Has 10 entries, one more than maxAgeLabels, so only maxAgeValues lines up with maxAgeLabels
     * by index.
     */
    public static final int[]extendedMaxAgeValues=new int[]{0,1,10,30,60,120,240,480,720,1440};
    /**
     * Values are minutes, pairing with the 9 entries of maxAgeLabels, e.g. index 4 is 120 minutes,
     * labelled as 2 hours.
     */
    public static final int[]maxAgeValues=new int[]{0,10,30,60,120,240,480,720,1440};
    public static final CharSequence[]maxAgeLabels=new CharSequence[]{"No","10 minutes","30 minutes","60 minutes","2 hours","4 hours","6 hours",
            "12 hours","24 hours"};
    public static final String[]hdOptionLabels=new String[]{"No","Yes","No, HD","Yes, HD"};
    public static final String[]transparentOptionLabels=new String[]{"No","Yes","Transparent"};
    /**
     * Process-wide guard for initLabels; once true, later calls return at once.
     */
    public static boolean initialized=false;

    /**
     * The activity serves both as the dialog's context and as the source for the settings
     * singleton.
     */
    public OptionsBase(android.app.Activity activity){
        super(activity);
        settings=MapWidgetSettings.getInstance(activity);
    }

    /**
     * Picks the activity that dialog helpers act on: first GalrarelActivity's static instance,
     * checked twice, then USARadarActivity's static context, which the return type shows to be a
     * GalrarelActivity. Returns null when none is set.
     */
    public static GalrarelActivity getActiveActivity(){
        GalrarelActivity activity=GalrarelActivity.getStaticThis();
        if(activity!=null)return activity;
        activity=GalrarelActivity.getStaticThis();
        if(activity!=null)return activity;
        USARadarActivity usArActivity=USARadarActivity.getContextStatic();
        if(usArActivity!=null)return usArActivity;
        return null;
    }

    /**
     * Removes an activity-managed dialog by id when an activity is available; any Throwable is
     * logged and swallowed, so callers never see a failure.
     */
    public static void removeDialogSafely(int id){
        try{
            android.app.Activity activity=getActiveActivity();
            if(activity!=null)activity.removeDialog(id);
        }catch(Throwable t){
            Logger3.d("options base on remove dialog",t);
        }
    }

    /**
     * Convenience overload that targets whatever activity getActiveActivity finds; with none
     * found, nothing happens.
     */
    public static void refreshDialog(int id){
        refreshDialog(getActiveActivity(),id);
    }

    /**
     * Removing before showing drops the cached managed dialog, so showDialog builds a new one
     * through the activity's dialog creation rather than reshowing the old instance. A null
     * activity is ignored and any error is logged.
     */
    public static void refreshDialog(android.app.Activity activity,int id){
        try{
            if(activity!=null){
                activity.removeDialog(id);
                activity.showDialog(id);
            }
        }catch(Throwable t){
            Logger3.d("options base on showDialog dialog",t);
        }
    }

    /**
     * Shows the title text, or hides the title views when there is no title; layouts without
     * ID_title are left untouched.
     */
    public static void setDialogTitle(Dialog dialog,String title){
        try{
            // An empty title is treated like null, so "" hides the title instead of showing a
            // blank bar.
            if((title!=null)&&(title.length()==0))title=null;
            if(dialog.findViewById(R.id.ID_title)==null)return;
            if(title!=null)((TextView)dialog.findViewById(R.id.ID_title)).setText(title);
            else {
                dialog.findViewById(R.id.ID_title).setVisibility(View.GONE);
                // The surrounding title view is optional in layouts, so it is hidden only when
                // present.
                if (dialog.findViewById(R.id.ID_title_view)!=null)
                    dialog.findViewById(R.id.ID_title_view).setVisibility(View.GONE);
            }
        }catch(Throwable t){
            Logger3.d("setTitle",t);
        }
    }

    /**
     * Null root or a layout without that id is silently ignored.
     */
    public static void setViewVisibility(View root,int id,int visibility){
        if(root==null)return;
        View view=root.findViewById(id);
        if(view!=null)view.setVisibility(visibility);
    }

    /**
     * Linear scan returning the first matching position, so with duplicate values the earliest
     * wins; -1 when absent. For example, 600 in updateIntervals gives 1.
     */
    public static int indexOfValue(int value,int[]values){
        for(int index=0;index<values.length;index++)if(values[index]==value)return index;
        return -1;
    }

    /**
     * Looks up by the same position in a parallel label array; returns "?" when the value is not
     * in the table.
     */
    public static String labelForValue(int[]values,CharSequence[]labels,int value){
        for(int index=0;index<values.length;index++)if(values[index]==value)return labels[index].toString();
        return "?";
    }

    /**
     * Moves the seek bar to the value's index plus the offset minimum. If the value is missing and
     * minimum is 0, the index -1 becomes -1 and the bar falls back to the middle, e.g. 7
     * updateIntervals gives 3. Returns values[progress] when progress is in range, otherwise 15; a
     * null bar also returns 15.
     */
    public static int setSeekBarValue(int minimum,SeekBar seekBar,int value,int[]values){
        if(seekBar!=null){
            int progress=indexOfValue(value,values)+minimum;
            // Only a negative progress is corrected; a missing value with minimum 1 yields
            // progress 0 and is kept.
            if(progress<0)progress=values.length/2;
            seekBar.setProgress(progress);
            // The result is read at progress, which includes the minimum offset. With minimum 1,
            // value 600 in updateIntervals gives progress 2 and returns 1200.
            if((progress>=0)&&(progress<values.length))return values[progress];
        }
        return 15;
    }

    /**
     * Case-insensitive match on each label's text; -1 when either argument is null or nothing
     * matches.
     */
    public static int indexOfLabel(CharSequence[]labels,String label){
        if((labels!=null)&&(label!=null))for(int index=0;index<labels.length;index++)if(labels[index].toString().compareToIgnoreCase(label)==0)return index;
        return -1;
    }

    /**
     * settings only acts as a null check; the text always comes from the static
     * MapWidgetSettings.resources.
     */
    public static String getResString(int id,MapWidgetSettings settings){
        if(settings==null)return null;
        return MapWidgetSettings.resources.getString(id);
    }

    // Replaces the English defaults of the shared label tables with localized texts, once per process.
    public static void initLabels(MapWidgetSettings settings){
        // The flag is set before any lookup, so a later call returns at once even if this pass
        // stopped part way.
        if(initialized)return;
        initialized=true;
        forecastDays[0]=MapWidgetSettings.resources.getString(R.string.id_graph_31);
        forecastDays[1]=MapWidgetSettings.resources.getString(R.string.id_graph_365_365);

        heightOptions[0]=MapWidgetSettings.resources.getString(R.string.id_disable);
        heightOptions[1]=MapWidgetSettings.resources.getString(R.string.id_default);
        heightOptions[2]=MapWidgetSettings.resources.getString(R.string.id_DoubleHeight);

        airSourceLabels[0]=MapWidgetSettings.resources.getString(R.string.id_allAirSource);
        airSourceLabels[1]=MapWidgetSettings.resources.getString(R.string.id_localAirSourceOnly);
        airSourceLabels[2]=MapWidgetSettings.resources.getString(R.string.id_remoteAirSourceOnly);

        // The bound of 7 matches the lengths of both updateIntervals and updateLabels.
        int index=0;
        while(index<7){
            StringBuilder text=new StringBuilder();
            // Starts each label with whole minutes and a space, e.g. 300/60 gives "5 ", and then
            // appends the minute resource text.
            text.append(String.valueOf(updateIntervals[index]/60)).append(" ");
            updateLabels[index]=CommonHelpers.appendResourceString(MapWidgetSettings.resources,R.string.id_Minute,text);
            index++;
        }

        surfaceSourceLabels[0]=MapWidgetSettings.resources.getString(R.string.id_No);
        surfaceSourceLabels[1]=MapWidgetSettings.resources.getString(R.string.id_satellite);
        surfaceSourceLabels[2]=MapWidgetSettings.resources.getString(R.string.id_BUOY);

        countLabels[0]=MapWidgetSettings.resources.getString(R.string.id_No);
        stepLabels[0]=MapWidgetSettings.resources.getString(R.string.id_No);

        // Rewrites all 9 entries, including the "No" at index 0; minutes are multiplied by 60
        // because formatUpdatedAgo is given seconds, e.g. 30 becomes 1800.
        index=0;
        while(index<intervalLabels.length){
            intervalLabels[index]=CityWeatherForecast.formatUpdatedAgo(hourlyIntervalMinutes[index]*60,settings);
            index++;
        }

        iconModeLabels[0]=MapWidgetSettings.resources.getString(R.string.id_No);
        // Each label gets its own builder, seeded with the Yes text and a ", " separator before
        // the icon wording is appended.
        StringBuilder text0=new StringBuilder();
        CommonHelpers.appendResource(MapWidgetSettings.resources,R.string.id_Yes,text0,", ");
        iconModeLabels[1]=CommonHelpers.appendResourceString(MapWidgetSettings.resources,R.string.id_notShowIcon,text0);
        StringBuilder text1=new StringBuilder();
        CommonHelpers.appendResource(MapWidgetSettings.resources,R.string.id_Yes,text1,", ");
        iconModeLabels[2]=CommonHelpers.appendResourceString(MapWidgetSettings.resources,R.string.id_showIcon,text1);

        transparentOptionLabels[0]=MapWidgetSettings.resources.getString(R.string.id_No);
        transparentOptionLabels[1]=MapWidgetSettings.resources.getString(R.string.id_Yes);
        transparentOptionLabels[2]=MapWidgetSettings.resources.getString(R.string.id_Transparent);

        // Built as a new 10-entry array and published only once it is complete, replacing the null
        // refreshIntervalLabels.
        CharSequence[] alerts=new CharSequence[10];
        alerts[0]=MapWidgetSettings.resources.getString(R.string.id_disable);
        alerts[1]=MapWidgetSettings.resources.getString(R.string.id_Manual_0_0_114);
        StringBuilder text5=new StringBuilder();
        // The two slow entries are composed as interval text, ". ", then the slow-work note.
        CommonHelpers.appendResource(MapWidgetSettings.resources,R.string.id_every_10_minutes_0_0_116,text5,". ");
        alerts[2]=CommonHelpers.appendResourceString(MapWidgetSettings.resources,R.string.id_SlowWork,text5);
        StringBuilder text6=new StringBuilder();
        CommonHelpers.appendResource(MapWidgetSettings.resources,R.string.id_every_30_minutes_0_0_124,text6,". ");
        alerts[3]=CommonHelpers.appendResourceString(MapWidgetSettings.resources,R.string.id_SlowWork,text6);
        alerts[4]=MapWidgetSettings.resources.getString(R.string.id_every_1_hour_0_0_118);
        alerts[5]=MapWidgetSettings.resources.getString(R.string.id_every_2_hours_0_0_174);
        alerts[6]=MapWidgetSettings.resources.getString(R.string.id_every_4_hours_0_0_411);
        alerts[7]=MapWidgetSettings.resources.getString(R.string.id_every_8_hours_0_0_412);
        alerts[8]=MapWidgetSettings.resources.getString(R.string.id_every_12_hours_0_0_119);
        alerts[9]=MapWidgetSettings.resources.getString(R.string.id_every_24_hour_0_0_120);
        refreshIntervalLabels=alerts;

        // The AgoMin and AgoHour templates carry a %d placeholder that is replaced by plain text
        // substitution, e.g. "10" for index 1; the counts follow maxAgeValues in minutes or hours.
        maxAgeLabels[0]=MapWidgetSettings.resources.getString(R.string.id_disable);
        maxAgeLabels[1]=MapWidgetSettings.resources.getString(R.string.id_AgoMin).replace("%d","10");
        maxAgeLabels[2]=MapWidgetSettings.resources.getString(R.string.id_AgoMin).replace("%d","30");
        maxAgeLabels[3]=MapWidgetSettings.resources.getString(R.string.id_AgoMin).replace("%d","60");
        maxAgeLabels[4]=MapWidgetSettings.resources.getString(R.string.id_AgoHour).replace("%d","2");
        maxAgeLabels[5]=MapWidgetSettings.resources.getString(R.string.id_AgoHour).replace("%d","4");
        maxAgeLabels[6]=MapWidgetSettings.resources.getString(R.string.id_AgoHour).replace("%d","8");
        maxAgeLabels[7]=MapWidgetSettings.resources.getString(R.string.id_AgoHour).replace("%d","12");
        maxAgeLabels[8]=MapWidgetSettings.resources.getString(R.string.id_AgoHour).replace("%d","24");

        MapWidgetSettings.resources.getString(R.string.id_Disable_automatic_update_in_roaming);
        MapWidgetSettings.resources.getString(R.string.id_Always_automatic_update);
        MapWidgetSettings.resources.getString(R.string.id_Automatic_update_only_over_WiFi);

        // Eight entries, built locally and published to weatherFieldLabels below.
        CharSequence[] weatherFields=new CharSequence[8];
        weatherFields[0]=MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396);
        weatherFields[1]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Chance_precipitation_0_0_319,new StringBuilder(),", 0...100%");
        weatherFields[2]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_UV_0_0_236,new StringBuilder()," (UV-index, 0...15)");
        weatherFields[3]=MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259);
        weatherFields[4]=MapWidgetSettings.resources.getString(R.string.id_geomagneticIndex);
        weatherFields[5]=MapWidgetSettings.resources.getString(R.string.id_Feels_like_0_0_356);
        weatherFields[6]=MapWidgetSettings.resources.getString(R.string.id_Humidity_0_0_226);
        StringBuilder pressureText=new StringBuilder();
        // Pressure and dew point share one label, joined with "/".
        CommonHelpers.appendResource(MapWidgetSettings.resources,R.string.id_Pressure_0_0_397,pressureText,"/");
        weatherFields[7]=CommonHelpers.appendResourceString(MapWidgetSettings.resources,R.string.id_DewP,pressureText);

        MapWidgetSettings.resources.getString(R.string.id_SecondHand);
        MapWidgetSettings.resources.getString(R.string.id_SlowWork);
        MapWidgetSettings.resources.getString(R.string.id_MinuteHand);
        MapWidgetSettings.resources.getString(R.string.id_HourHand);
        MapWidgetSettings.resources.getString(R.string.id_Black_0_0_302);
        MapWidgetSettings.resources.getString(R.string.id_White_0_0_303);
        MapWidgetSettings.resources.getString(R.string.id_Black_0_0_302);
        MapWidgetSettings.resources.getString(R.string.id_White_0_0_303);
        MapWidgetSettings.resources.getString(R.string.id_Red_0_0_305);
        MapWidgetSettings.resources.getString(R.string.id_Light_Red_0_0_315);
        MapWidgetSettings.resources.getString(R.string.id_Green_0_0_307);
        MapWidgetSettings.resources.getString(R.string.id_Light_green_0_0_316);
        MapWidgetSettings.resources.getString(R.string.id_Blue_0_0_309);
        MapWidgetSettings.resources.getString(R.string.id_Light_blue_0_0_317);
        MapWidgetSettings.resources.getString(R.string.id_Grey_0_0_304);
        MapWidgetSettings.resources.getString(R.string.id_Yellow_0_0_311);
        MapWidgetSettings.resources.getString(R.string.id_Magenta);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Black_0_0_302);
        MapWidgetSettings.resources.getString(R.string.id_White_0_0_303);
        MapWidgetSettings.resources.getString(R.string.id_Red_0_0_305);
        MapWidgetSettings.resources.getString(R.string.id_Light_Red_0_0_315);
        MapWidgetSettings.resources.getString(R.string.id_Green_0_0_307);
        MapWidgetSettings.resources.getString(R.string.id_Light_green_0_0_316);
        MapWidgetSettings.resources.getString(R.string.id_Blue_0_0_309);
        MapWidgetSettings.resources.getString(R.string.id_Light_blue_0_0_317);
        MapWidgetSettings.resources.getString(R.string.id_Grey_0_0_304);
        MapWidgetSettings.resources.getString(R.string.id_Yellow_0_0_311);
        MapWidgetSettings.resources.getString(R.string.id_Magenta);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_ImageAsBackground);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);
        MapWidgetSettings.resources.getString(R.string.id_Transparent);

        // Five speed unit names taken by index from MapWidgetSettings.
        CharSequence[] speedLabels=new CharSequence[5];
        speedLabels[0]=MapWidgetSettings.getSpeedUnitName(0);
        speedLabels[1]=MapWidgetSettings.getSpeedUnitName(1);
        speedLabels[2]=MapWidgetSettings.getSpeedUnitName(2);
        speedLabels[3]=MapWidgetSettings.getSpeedUnitName(3);
        speedLabels[4]=MapWidgetSettings.getSpeedUnitName(4);

        // Four pressure unit names, likewise by index.
        CharSequence[] pressureLabels=new CharSequence[4];
        pressureLabels[0]=MapWidgetSettings.getPressureUnitName(0);
        pressureLabels[1]=MapWidgetSettings.getPressureUnitName(1);
        pressureLabels[2]=MapWidgetSettings.getPressureUnitName(2);
        pressureLabels[3]=MapWidgetSettings.getPressureUnitName(3);

        MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396);
        MapWidgetSettings.resources.getString(R.string.id_Feels_like_0_0_356);

        // Same order as colorValues, so labelForValue(colorValues, colorLabels, color) names a
        // colour; the ICS variants reuse the base name with a suffix.
        CharSequence[] colorLabel=new CharSequence[20];
        colorLabel[0]=MapWidgetSettings.resources.getString(R.string.id_Black_0_0_302);
        colorLabel[1]=MapWidgetSettings.resources.getString(R.string.id_White_0_0_303);
        colorLabel[2]=MapWidgetSettings.resources.getString(R.string.id_Red_0_0_305);
        colorLabel[3]=MapWidgetSettings.resources.getString(R.string.id_Light_Red_0_0_315);
        colorLabel[4]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Red_0_0_305,new StringBuilder()," (ICS)");
        colorLabel[5]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Light_Red_0_0_315,new StringBuilder()," (ICS)");
        colorLabel[6]=MapWidgetSettings.resources.getString(R.string.id_Green_0_0_307);
        colorLabel[7]=MapWidgetSettings.resources.getString(R.string.id_Light_green_0_0_316);
        colorLabel[8]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Green_0_0_307,new StringBuilder()," (ICS)");
        colorLabel[9]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Light_green_0_0_316,new StringBuilder()," (ICS)");
        colorLabel[10]=MapWidgetSettings.resources.getString(R.string.id_Dark_blue_0_0_310);
        colorLabel[11]=MapWidgetSettings.resources.getString(R.string.id_Light_blue_0_0_317);
        colorLabel[12]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Blue_0_0_309,new StringBuilder()," (ICS)");
        colorLabel[13]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Light_blue_0_0_317,new StringBuilder()," (ICS)");
        colorLabel[14]=MapWidgetSettings.resources.getString(R.string.id_Grey_0_0_304);
        colorLabel[15]=MapWidgetSettings.resources.getString(R.string.id_Yellow_0_0_311);
        colorLabel[16]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Yellow_0_0_311,new StringBuilder()," (ICS)");
        colorLabel[17]=CommonHelpers.appendResourceAndString(MapWidgetSettings.resources,R.string.id_Light_yellow_0_0_318,new StringBuilder()," (ICS)");
        colorLabel[18]=MapWidgetSettings.resources.getString(R.string.id_Magenta);
        colorLabel[19]=MapWidgetSettings.resources.getString(R.string.id_Blue_0_0_309);

        MapWidgetSettings.resources.getString(R.string.id_Blue_0_0_309);
        MapWidgetSettings.resources.getString(R.string.id_Light_blue_0_0_317);
        MapWidgetSettings.resources.getString(R.string.id_Black_0_0_302);
        MapWidgetSettings.resources.getString(R.string.id_White_0_0_303);
        MapWidgetSettings.resources.getString(R.string.id_Red_0_0_305);
        MapWidgetSettings.resources.getString(R.string.id_Light_Red_0_0_315);
        MapWidgetSettings.resources.getString(R.string.id_Green_0_0_307);
        MapWidgetSettings.resources.getString(R.string.id_Light_green_0_0_316);
        MapWidgetSettings.resources.getString(R.string.id_Grey_0_0_304);
        MapWidgetSettings.resources.getString(R.string.id_Yellow_0_0_311);
        MapWidgetSettings.resources.getString(R.string.id_Light_yellow_0_0_318);
        MapWidgetSettings.resources.getString(R.string.id_Magenta);
        MapWidgetSettings.resources.getString(R.string.id_default);

        CharSequence[] rainUnitLabels=new CharSequence[2];
        rainUnitLabels[0]=MapWidgetSettings.resources.getString(R.string.id_mm);
        rainUnitLabels[1]=MapWidgetSettings.resources.getString(R.string.id_inch);

        CharSequence[] distanceUnitLabels=new CharSequence[2];
        distanceUnitLabels[0]=MapWidgetSettings.resources.getString(R.string.id_km_0_0_358);
        distanceUnitLabels[1]=MapWidgetSettings.resources.getString(R.string.id_miles_0_0_360);

        // The finished local arrays replace the null statics here. Note that textSizeLabels
        // receives the speed unit names and windUnits the pressure unit names.
        distanceUnits=distanceUnitLabels;
        weatherFieldLabels=weatherFields;
        textSizeLabels=speedLabels;
        windUnits=pressureLabels;
        colorLabels=colorLabel;
        rainUnits=rainUnitLabels;

        MapWidgetSettings.resources.getString(R.string.id_Hour_by_Hour_0_0_278);
        MapWidgetSettings.resources.getString(R.string.id_Temperature_0_0_396);
        MapWidgetSettings.resources.getString(R.string.id_Hour_by_Hour_0_0_278);
        MapWidgetSettings.resources.getString(R.string.id_Wind_0_0_259);
        MapWidgetSettings.resources.getString(R.string.id_Hour_by_Hour_0_0_278);
        MapWidgetSettings.resources.getString(R.string.id_UV_0_0_236);
        MapWidgetSettings.resources.getString(R.string.id_Hour_by_Hour_0_0_278);
        MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319);
        MapWidgetSettings.getResourceString(R.string.id_Day_by_Day_0_105_280);
        MapWidgetSettings.getResourceString(R.string.id_CurrentConditions);
        MapWidgetSettings.getResourceString(R.string.id_Alerts_0_105_32789);
        MapWidgetSettings.getResourceString(R.string.id_Map);
        MapWidgetSettings.getResourceString(R.string.id_Radar);
        MapWidgetSettings.getResourceString(R.string.id_EarthQuake);

        // Replaces the English "No" and "Auto" with resource texts; the numeric entries stay as
        // they are.
        autoIntervalLabels[0]=MapWidgetSettings.resources.getString(R.string.id_No);
        autoIntervalLabels[1]=MapWidgetSettings.resources.getString(R.string.id_default);
    }

    /**
     * Common setup that every subclass calls once with its layout, mode and title. Any exception
     * is logged and stops the remaining wiring, leaving later controls unset.
     */
    public final void initDialog(int contentView,int newMode,String title){
        MapWidgetSettings settings=this.settings;
        try{
            Logger4.a("OptionsBase:Init idLayout="+contentView+" this="+toString(),true);
            mode=newMode;
            if((title!=null)&&(title.length()==0))title=null;
            // The window feature must be requested before setContentView, which is why this comes
            // first; a failure here is logged and setup continues.
            try{requestWindowFeature(Window.FEATURE_NO_TITLE);}
            catch(Exception e){
                Logger3.d("OptionsBase:Init exceoption ",e);
            }
            setContentView(contentView);
            // Run after setContentView and before any subclass reads the shared label tables, so
            // they are localized by the time lists are filled.
            initLabels(settings);
            setDialogTitle(this,title);
            // The OK button and the OK text view each get an OptionsClickListener, with tags 0 and
            // 1 telling them apart.
            View closeButton=findViewById(R.id.IDOptionsClose);
            if(closeButton!=null){
                ((Button)closeButton).setText(getStringRes(R.string.id_Ok_0_0_108));
                ((Button)closeButton).setOnClickListener(new OptionsClickListener(this,0));
            }
            View closeText=findViewById(R.id.IDTextOptionsClose);
            if(closeText!=null){
                ((TextView)closeText).setText(getStringRes(R.string.id_Ok_0_0_108));
                ((TextView)closeText).setOnClickListener(new OptionsClickListener(this,1));
            }
            // Each optional checkbox is labelled, set from its stored flag and then given a
            // SettingsSwitchListener with tags 0 to 3. The state is set before the listener is
            // attached, so the initial setChecked does not trigger it.
            if(findViewById(R.id.noTitle)!=null){
                ((CheckBox)findViewById(R.id.noTitle)).setText(getStringRes(R.string.id_noTitle));
                ((CheckBox)findViewById(R.id.noTitle)).setChecked(settings.options.getBoolean("NoTitle",true));
                ((CheckBox)findViewById(R.id.noTitle)).setOnCheckedChangeListener(new SettingsSwitchListener(this,0));
            }
            // The box is checked when the StatusBar preference is false, so its meaning is the
            // inverse of the stored flag.
            if(findViewById(R.id.fullScreen)!=null){
                ((CheckBox)findViewById(R.id.fullScreen)).setText(getStringRes(R.string.id_FullScreen));
                ((CheckBox)findViewById(R.id.fullScreen)).setChecked(!PreferencesStorage.getInstance(getContext()).getBoolean("StatusBar",true));
                ((CheckBox)findViewById(R.id.fullScreen)).setOnCheckedChangeListener(new SettingsSwitchListener(this,1));
            }
            if(findViewById(R.id.ScreenOnAlways)!=null){
                ((CheckBox)findViewById(R.id.ScreenOnAlways)).setText(getStringRes(R.string.id_ScreenOnAlways));
                ((CheckBox)findViewById(R.id.ScreenOnAlways)).setChecked(settings.options.getBoolean("ScreenOnAlways",false));
                ((CheckBox)findViewById(R.id.ScreenOnAlways)).setOnCheckedChangeListener(new SettingsSwitchListener(this,2));
            }
            if(findViewById(R.id.HideNavigationBar)!=null){
                ((CheckBox)findViewById(R.id.HideNavigationBar)).setText(getStringRes(R.string.id_NavigationBar));
                ((CheckBox)findViewById(R.id.HideNavigationBar)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean("NavigationBar",true));
                ((CheckBox)findViewById(R.id.HideNavigationBar)).setOnCheckedChangeListener(new SettingsSwitchListener(this,3));
            }
        }catch(Exception e){
            Logger3.d("OptionsBase",e);
        }
    }

    /**
     * Hook for subclasses, empty here; it runs on every onStart and again when OK is handled.
     */
    public void onApply(){}

    /**
     * Reads from the static MapWidgetSettings.resources, not the dialog's own context.
     */
    public final String getStringRes(int id){
        return MapWidgetSettings.resources.getString(id);
    }

    /**
     * Flags forecast and header data as dirty on the shared settings object.
     */
    public final void markSettingsChanged(){
        MapWidgetSettings settings=this.settings;
        settings.dirtyForecast.dirty=true;
        settings.dirtyHeader.dirty=true;
    }

    public final boolean isProVersion(){
        return MapWidgetSettings.isSatelliteMapActive();
    }

    /**
     * Order matters: the subclass hook first, then widget invalidation and the update/service
     * start, then dismissal and the fragment's own onApply, then dirty marking. A Throwable at any
     * step is logged and skips the steps after it, including dismiss.
     */
    public final void onOkClicked(DialogInterface dialog){
        try{
            onApply();
            MapWidgetSettings.invalidateAppWidgets();
            MapWidgetSettings.updateWidgetAndStartService(getContext());
            if(dialog!=null)dialog.dismiss();
            // Reads the fragment's static instance once into a local, so the null check and the
            // call use the same object.
            DisplayDialogFragment current=DisplayDialogFragment.instance;
            if(current!=null)current.onApply();
            markSettingsChanged();
        }catch(Throwable t){
            Logger3.d("options base on OK",t);
        }
    }

    /**
     * Exceptions from stop are ignored, and the field is cleared in every case, so repeated calls
     * do nothing more.
     */
    public final void stopRingtone(){
        try{
            Ringtone ringtone=this.ringtone;
            if(ringtone!=null)ringtone.stop();
        }catch(Exception e){}
        ringtone=null;
    }

    /**
     * Hidden views use GONE, so they take no layout space; a missing id is ignored.
     */
    public final void setViewShown(int id,boolean shown){
        View view=findViewById(id);
        if(view==null)return;
        view.setVisibility(shown?View.VISIBLE:View.GONE);
    }

    @Override
    public void onStart(){
        try{
            onApply();
        }catch(Throwable t){
            Logger3.d("OptionsBase onStart",t);
        }
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

}
