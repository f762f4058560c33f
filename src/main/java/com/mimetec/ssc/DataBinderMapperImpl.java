/*
 * Maps Android layout resource ids to the data binding classes that wrap views inflated from those
 * layouts. A static SparseIntArray turns each R.layout id into an internal code from 1 to 83.
 * getDataBinder looks that code up, requires the root view to carry a tag, and picks one of two
 * factory methods by splitting the codes into blocks of 50. Each factory switches on the code and
 * compares the view's tag with the layout's expected "layout/<name>_0" string; on a match it
 * builds the binding, otherwise it throws IllegalArgumentException. Unknown layout ids yield null,
 * and collectDependencies supplies the library's base adapters mapper alongside this one.
 */
package com.mimetec.ssc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

import app.binding2.SimulatorBindingImpl;
import app.binding2.BarcodeCaptureBindingImpl;
import app.binding2.FeedbackSettingsBindingImpl;
import app.binding2.PaymentCardsBindingImpl;
import app.binding2.TutorialBindingImpl;
import app.binding2.OverviewItemBindingImpl;
import app.binding2.MultipackItemBindingImpl;
import app.binding2.EmptyCartBindingImpl;
import app.binding2.MenuBindingImpl;
import app.binding2.AboutBindingImpl;
import app.binding2.OnboardingBindingImpl;
import app.binding2.LanguageBindingImpl;
import app.binding2.MultipackItemBindingImpl2;
import app.binding2.DialogBindingImpl;
import app.binding2.BasketBinding;
import app.binding2.SettingsBinding;
import app.binding2.WebViewBinding2;
import app.binding2.ConfirmButtonBinding2;
import app.binding2.NavBackResetBinding;
import app.binding2.ItemDetailBinding;
import app.binding2.WebViewAcceptDeclineBinding;
import app.binding2.PaymentWidgetBinding;
import app.binding2.DateItemBinding2;
import app.binding2.BarcodeScannerBinding;
import app.binding2.CouponAppliedBinding;
import app.binding2.NavBackFilterBinding;
import app.binding2.PaymentCardBinding;
import app.binding2.PagesListBinding;
import app.binding2.WidgetRowBinding;
import app.binding2.SelectionItemBinding;
import app.binding2.AmountBinding;
import app.binding2.RootLayoutBinding;
import app.binding2.TextValuesBinding;
import app.binding2.TripEndProgressBinding;
import app.binding2.ShoppingTripTabsBinding;
import app.binding2.WidgetContainerBinding;
import app.binding2.TitleItemBinding;
import app.binding2.PaymentCardsDialogBinding;
import app.binding2.TextItemBinding;
import app.binding2.MenuHeaderBinding;
import app.binding2.HomeBinding2;
import app.binding2.ErrorNavBinding;
import app.binding2.StoreWidgetBinding;
import app.binding2.TotalItemRangeSliderBinding;
import app.binding2.PhotoViewBinding;
import app.binding2.TextItemBinding2;
import app.binding2.AppMenuItemBinding;
import app.binding2.ProgressDialogBinding;
import app.binding2.FilterListBinding;
import app.binding2.ShoppingWidgetBinding;
import app.binding2.ShoppingTripHeaderBinding;
import app.binding2.DatePickerBinding;
import app.binding2.ChipBinding;
import app.binding2.FrameLayoutBinding;
import app.binding2.ConfirmDialogBindingImpl;
import app.binding2.TripListScreenBinding;
import app.binding2.WidgetRowBinding2;
import app.binding2.TripMonthBindingImpl;
import app.binding2.PlainFrameBindingImpl;
import app.binding2.FeedbackButtonBindingImpl;
import app.binding2.MultipackDialogBindingImpl;
import app.binding2.ContactInfoBindingImpl;
import app.binding2.ProgressHeaderBinding;
import app.binding2.ItemDetailInfoBinding;
import app.binding2.ShoppingTripItemBinding;
import app.binding2.NavBackHeaderBinding;
import app.binding2.PaymentOptionsBinding;
import app.binding2.MenuListBinding;
import app.binding2.LoadingStoreInfoBinding;
import app.binding2.ImageBinding;
import app.binding2.LastTransactionsBinding;
import app.binding2.ProgressLoadingBinding;
import app.binding2.ValtevoOverviewBinding;
import app.binding2.MenuListBinding2;
import app.binding2.ScanBranchBinding;
import app.binding2.NutritionSectionBinding;
import app.binding2.MultipackItemBinding2;
import app.binding2.NavBackBinding;
import app.binding2.VoidButtonBinding;
import app.binding2.DeleteAccountBinding;
import app.binding2.FragmentRalnorioGs1BarcodeBinding;
import app.binding2.ItemImagesSettingsBinding;
import app.binding2.ListItemMultipackImageSizeBigBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance fields, so every lookup reads only the static table filled during class
 * initialisation, and separate instances of this mapper behave identically. Adding a layout takes
 * four coordinated edits: a new code constant, a put into the table, and a case in the factory
 * method that its block selects, with the case's tag string matching the resource name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal layout codes run from 1 to 83 with no gaps and no repeats, and each appears as a
     * case label in exactly one factory method. Zero is never used as a code because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout
     * of this mapper".
     */
    private static final int LAYOUT_ACTIVITYSIMULATOR = 1;

    /**
     * The numeric order of the codes has no effect on lookup. What matters is that each value is
     * unique and positive, and that its (code - 1) / 50 block matches the factory method holding
     * its case.
     */
    private static final int LAYOUT_ALERTDIALOGVIEWSCROLLABLELIST = 2;

    private static final int LAYOUT_APPLASTTRANSACTIONSFILTERHEADER = 3;

    private static final int LAYOUT_APPLASTTRANSACTIONSHEADER = 4;

    private static final int LAYOUT_APPMENUFOOTER = 5;

    private static final int LAYOUT_APPMENUHEADER = 6;

    private static final int LAYOUT_APPMENUITEM = 7;

    private static final int LAYOUT_APPMENULISTDIVIDER = 8;

    private static final int LAYOUT_APPNAVBACKANDDELETEHEADER = 9;

    private static final int LAYOUT_APPNAVBACKHEADER = 10;

    private static final int LAYOUT_APPSHOPPINGTRIPDETAILSHEADER = 11;

    private static final int LAYOUT_BARCODESCANACTIVITY = 12;

    private static final int LAYOUT_BASKETEMPTYCARTMSG = 13;

    private static final int LAYOUT_BASKETWASSCANNEDCOUPON = 14;

    private static final int LAYOUT_BULLETLISTELEMDIVIDER = 15;

    private static final int LAYOUT_BULLETLISTELEMTEXT = 16;

    private static final int LAYOUT_BULLETLISTELEMTITLE = 17;

    private static final int LAYOUT_CHIPLAYOUT = 18;

    private static final int LAYOUT_DIALOGMULTIPACKREGISTRATION = 19;

    private static final int LAYOUT_DIALOGPAYMENTOPTIONS = 20;

    private static final int LAYOUT_DIALOGPAYMENTPROVIDERSELECTION = 21;

    /**
     * Only the put in the static block ties this code to a layout resource. The constant's name
     * plays no part in lookup, and its wording differs from the resource it is paired with,
     * dialog_valtevo_overview.
     */
    private static final int LAYOUT_DIALOGRABATEOVERVIEW = 22;

    private static final int LAYOUT_DIGITALCARDITEM = 23;

    private static final int LAYOUT_FEEDBACKAPP = 24;

    private static final int LAYOUT_FRAGMENTAPPMENU = 25;

    private static final int LAYOUT_FRAGMENTBASKET = 26;

    private static final int LAYOUT_FRAGMENTBASKETITEMDETAIL = 27;

    private static final int LAYOUT_FRAGMENTCARDDETAILS = 28;

    private static final int LAYOUT_FRAGMENTENDOFTRIPINPROGRESS = 29;

    private static final int LAYOUT_FRAGMENTHOME = 30;

    private static final int LAYOUT_FRAGMENTINPROGRESS = 31;

    private static final int LAYOUT_FRAGMENTMAXIMUMCARDSINUSE = 32;

    private static final int LAYOUT_FRAGMENTMENUCUSTOMERSERVICE = 33;

    private static final int LAYOUT_FRAGMENTMENULEGALINFO = 34;

    private static final int LAYOUT_FRAGMENTMENUMOREAPPS = 35;

    private static final int LAYOUT_FRAGMENTMENUMYACCOUNT = 36;

    private static final int LAYOUT_FRAGMENTMENUMYCARDS = 37;

    private static final int LAYOUT_FRAGMENTMENUPUBLISHINGDETAILS = 38;

    private static final int LAYOUT_FRAGMENTMENUSETTINGS = 39;

    private static final int LAYOUT_FRAGMENTMENUTERMSANDCONDITIONS = 40;

    private static final int LAYOUT_FRAGMENTPAYMENTCHOOSEMETHOD = 41;

    private static final int LAYOUT_FRAGMENTPDFVIEWER = 42;

    private static final int LAYOUT_FRAGMENTSHOPPINGTRIPDETAILS = 43;

    private static final int LAYOUT_FRAGMENTSHOPPINGTRIPDETAILSERROR = 44;

    private static final int LAYOUT_FRAGMENTSHOPPINGTRIPSFILTER = 45;

    private static final int LAYOUT_FRAGMENTSHOPPINGTRIPSLIST = 46;

    private static final int LAYOUT_FRAGMENTSTARTLASTSHOPPINGTRIPS = 47;

    private static final int LAYOUT_FRAGMENTSTARTOFTRIP = 48;

    private static final int LAYOUT_FRAGMENTSTOREFINDER = 49;

    /**
     * Code 50 is the last one handled by createFirstLayoutBinding, since (50 - 1) / 50 is 0. Its
     * put pairs it with fragment_ralnorio_gs1_barcode, whatever the constant's own name says.
     */
    private static final int LAYOUT_FRAGMENTSUPERCARDGS1BARCODE = 50;

    /**
     * Code 51 opens the second block: (51 - 1) / 50 is 1, so it and every later code up to 100 are
     * routed to createSecondLayoutBinding.
     */
    private static final int LAYOUT_FRAGMENTTUTORIAL = 51;

    private static final int LAYOUT_FRAGMENTWATCHTUTORIAL = 52;

    private static final int LAYOUT_FRAGMENTWEBVIEW = 53;

    private static final int LAYOUT_HOMEPAYMENTSWIDGET = 54;

    private static final int LAYOUT_HOMESIMPLEWIDGET = 55;

    private static final int LAYOUT_HOMESTOREITEMWIDGET = 56;

    private static final int LAYOUT_HOMESTORESWIDGET = 57;

    private static final int LAYOUT_HOMEWIDGET = 58;

    private static final int LAYOUT_HOMEWIDGETLEFTPARTCONTAINER = 59;

    private static final int LAYOUT_ITEMDETAILINFO = 60;

    private static final int LAYOUT_ITEMDETAILLABEL = 61;

    private static final int LAYOUT_ITEMDETAILNUTRITION = 62;

    private static final int LAYOUT_ITEMIMAGESSETTINGS = 63;

    private static final int LAYOUT_ITEMRABATEOVERVIEW = 64;

    private static final int LAYOUT_LANGUAGESETTINGS = 65;

    private static final int LAYOUT_LASTSHOPPINGTRIPSFILTERCONFIRMBUTTON = 66;

    private static final int LAYOUT_LASTSHOPPINGTRIPSFILTERDATEITEM = 67;

    private static final int LAYOUT_LASTSHOPPINGTRIPSFILTERSELECTIONITEM = 68;

    private static final int LAYOUT_LASTSHOPPINGTRIPSFILTERTITLEITEM = 69;

    private static final int LAYOUT_LASTSHOPPINGTRIPSFILTERTOTALITEM = 70;

    private static final int LAYOUT_LASTSHOPPINGTRIPSHEADER = 71;

    private static final int LAYOUT_LASTSHOPPINGTRIPSMONTHITEM = 72;

    private static final int LAYOUT_LASTSHOPPINGTRIPSTRIPITEM = 73;

    private static final int LAYOUT_LASTTRANSACTIONSMESSAGEDIALOG = 74;

    private static final int LAYOUT_LISTITEMMULTIPACKCRATE = 75;

    private static final int LAYOUT_LISTITEMMULTIPACKIMAGESIZEBIG = 76;

    private static final int LAYOUT_LISTITEMMULTIPACKIMAGESIZENORMAL = 77;

    private static final int LAYOUT_LISTITEMMULTIPACKPREVNEXT = 78;

    private static final int LAYOUT_MYCARDSSCANACTIVITY = 79;

    private static final int LAYOUT_PDFPAGELAYOUT = 80;

    private static final int LAYOUT_SCROLLABLEDATEPICKER = 81;

    private static final int LAYOUT_SHOPPINGTRIPSLISTDIVIDER = 82;

    /**
     * 83 is both the highest code and the number of entries, and the table's starting capacity
     * below is set to the same value. A new layout would take 84, which (84 - 1) / 50 = 1 still
     * routes to the second factory.
     */
    private static final int LAYOUT_WAITINGOVERLAY = 83;

    /**
     * The key is an R.layout resource id and the value is the internal code. The constructor
     * argument is only the starting capacity; SparseIntArray grows when more entries are put, so
     * exceeding 83 would reallocate rather than fail.
     */
    private static final SparseIntArray layoutIdCodes = new SparseIntArray(83);

    static {
        // Runs once when the class is initialised, before any getDataBinder call can read the
        // table. The order of the puts does not affect lookups, but if two puts used the same
        // resource id, the later value would overwrite the earlier one and leave one code with no
        // way in.
        layoutIdCodes.put(R.layout.activity_simulator, LAYOUT_ACTIVITYSIMULATOR);
        layoutIdCodes.put(R.layout.alert_dialog_view_scrollable_list, LAYOUT_ALERTDIALOGVIEWSCROLLABLELIST);
        layoutIdCodes.put(R.layout.app_last_transactions_filter_header, LAYOUT_APPLASTTRANSACTIONSFILTERHEADER);
        layoutIdCodes.put(R.layout.app_last_transactions_header, LAYOUT_APPLASTTRANSACTIONSHEADER);
        layoutIdCodes.put(R.layout.app_menu_footer, LAYOUT_APPMENUFOOTER);
        layoutIdCodes.put(R.layout.app_menu_header, LAYOUT_APPMENUHEADER);
        layoutIdCodes.put(R.layout.app_menu_item, LAYOUT_APPMENUITEM);
        layoutIdCodes.put(R.layout.app_menu_list_divider, LAYOUT_APPMENULISTDIVIDER);
        layoutIdCodes.put(R.layout.app_nav_back_and_delete_header, LAYOUT_APPNAVBACKANDDELETEHEADER);
        layoutIdCodes.put(R.layout.app_nav_back_header, LAYOUT_APPNAVBACKHEADER);
        layoutIdCodes.put(R.layout.app_shopping_trip_details_header, LAYOUT_APPSHOPPINGTRIPDETAILSHEADER);
        layoutIdCodes.put(R.layout.barcode_scan_activity, LAYOUT_BARCODESCANACTIVITY);
        layoutIdCodes.put(R.layout.basket_empty_cart_msg, LAYOUT_BASKETEMPTYCARTMSG);
        layoutIdCodes.put(R.layout.basket_was_scanned_coupon, LAYOUT_BASKETWASSCANNEDCOUPON);
        layoutIdCodes.put(R.layout.bullet_list_elem_divider, LAYOUT_BULLETLISTELEMDIVIDER);
        layoutIdCodes.put(R.layout.bullet_list_elem_text, LAYOUT_BULLETLISTELEMTEXT);
        layoutIdCodes.put(R.layout.bullet_list_elem_title, LAYOUT_BULLETLISTELEMTITLE);
        layoutIdCodes.put(R.layout.chip_layout, LAYOUT_CHIPLAYOUT);
        layoutIdCodes.put(R.layout.dialog_multipack_registration, LAYOUT_DIALOGMULTIPACKREGISTRATION);
        layoutIdCodes.put(R.layout.dialog_payment_options, LAYOUT_DIALOGPAYMENTOPTIONS);
        layoutIdCodes.put(R.layout.dialog_payment_provider_selection, LAYOUT_DIALOGPAYMENTPROVIDERSELECTION);
        // Pairs dialog_valtevo_overview with code 22. The factory case for code 22 checks for the
        // layout/dialog_valtevo_overview_0 tag, so the resource name, the tag string and this
        // pairing must change together.
        layoutIdCodes.put(R.layout.dialog_valtevo_overview, LAYOUT_DIALOGRABATEOVERVIEW);
        layoutIdCodes.put(R.layout.digital_card_item, LAYOUT_DIGITALCARDITEM);
        layoutIdCodes.put(R.layout.feedback_app, LAYOUT_FEEDBACKAPP);
        layoutIdCodes.put(R.layout.fragment_app_menu, LAYOUT_FRAGMENTAPPMENU);
        layoutIdCodes.put(R.layout.fragment_basket, LAYOUT_FRAGMENTBASKET);
        layoutIdCodes.put(R.layout.fragment_basket_item_detail, LAYOUT_FRAGMENTBASKETITEMDETAIL);
        layoutIdCodes.put(R.layout.fragment_card_details, LAYOUT_FRAGMENTCARDDETAILS);
        layoutIdCodes.put(R.layout.fragment_end_of_trip_in_progress, LAYOUT_FRAGMENTENDOFTRIPINPROGRESS);
        layoutIdCodes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIdCodes.put(R.layout.fragment_in_progress, LAYOUT_FRAGMENTINPROGRESS);
        layoutIdCodes.put(R.layout.fragment_maximum_cards_in_use, LAYOUT_FRAGMENTMAXIMUMCARDSINUSE);
        layoutIdCodes.put(R.layout.fragment_menu_customer_service, LAYOUT_FRAGMENTMENUCUSTOMERSERVICE);
        layoutIdCodes.put(R.layout.fragment_menu_legal_info, LAYOUT_FRAGMENTMENULEGALINFO);
        layoutIdCodes.put(R.layout.fragment_menu_more_apps, LAYOUT_FRAGMENTMENUMOREAPPS);
        layoutIdCodes.put(R.layout.fragment_menu_my_account, LAYOUT_FRAGMENTMENUMYACCOUNT);
        layoutIdCodes.put(R.layout.fragment_menu_my_cards, LAYOUT_FRAGMENTMENUMYCARDS);
        layoutIdCodes.put(R.layout.fragment_menu_publishing_details, LAYOUT_FRAGMENTMENUPUBLISHINGDETAILS);
        layoutIdCodes.put(R.layout.fragment_menu_settings, LAYOUT_FRAGMENTMENUSETTINGS);
        layoutIdCodes.put(R.layout.fragment_menu_terms_and_conditions, LAYOUT_FRAGMENTMENUTERMSANDCONDITIONS);
        layoutIdCodes.put(R.layout.fragment_payment_choose_method, LAYOUT_FRAGMENTPAYMENTCHOOSEMETHOD);
        layoutIdCodes.put(R.layout.fragment_pdf_viewer, LAYOUT_FRAGMENTPDFVIEWER);
        layoutIdCodes.put(R.layout.fragment_shopping_trip_details, LAYOUT_FRAGMENTSHOPPINGTRIPDETAILS);
        layoutIdCodes.put(R.layout.fragment_shopping_trip_details_error, LAYOUT_FRAGMENTSHOPPINGTRIPDETAILSERROR);
        layoutIdCodes.put(R.layout.fragment_shopping_trips_filter, LAYOUT_FRAGMENTSHOPPINGTRIPSFILTER);
        layoutIdCodes.put(R.layout.fragment_shopping_trips_list, LAYOUT_FRAGMENTSHOPPINGTRIPSLIST);
        layoutIdCodes.put(R.layout.fragment_start_last_shopping_trips, LAYOUT_FRAGMENTSTARTLASTSHOPPINGTRIPS);
        layoutIdCodes.put(R.layout.fragment_start_of_trip, LAYOUT_FRAGMENTSTARTOFTRIP);
        layoutIdCodes.put(R.layout.fragment_store_finder, LAYOUT_FRAGMENTSTOREFINDER);
        // The last entry that lands in the first block (code 50). Entries from fragment_tutorial
        // onward are served by the second factory.
        layoutIdCodes.put(R.layout.fragment_ralnorio_gs1_barcode, LAYOUT_FRAGMENTSUPERCARDGS1BARCODE);
        layoutIdCodes.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
        layoutIdCodes.put(R.layout.fragment_watch_tutorial, LAYOUT_FRAGMENTWATCHTUTORIAL);
        layoutIdCodes.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
        layoutIdCodes.put(R.layout.home_payments_widget, LAYOUT_HOMEPAYMENTSWIDGET);
        layoutIdCodes.put(R.layout.home_simple_widget, LAYOUT_HOMESIMPLEWIDGET);
        layoutIdCodes.put(R.layout.home_store_item_widget, LAYOUT_HOMESTOREITEMWIDGET);
        layoutIdCodes.put(R.layout.home_stores_widget, LAYOUT_HOMESTORESWIDGET);
        layoutIdCodes.put(R.layout.home_widget, LAYOUT_HOMEWIDGET);
        layoutIdCodes.put(R.layout.home_widget_left_part_container, LAYOUT_HOMEWIDGETLEFTPARTCONTAINER);
        layoutIdCodes.put(R.layout.item_detail_info, LAYOUT_ITEMDETAILINFO);
        layoutIdCodes.put(R.layout.item_detail_label, LAYOUT_ITEMDETAILLABEL);
        layoutIdCodes.put(R.layout.item_detail_nutrition, LAYOUT_ITEMDETAILNUTRITION);
        layoutIdCodes.put(R.layout.item_images_settings, LAYOUT_ITEMIMAGESSETTINGS);
        // item_valtevo_overview takes code 64, which goes to the second factory because (64 - 1) /
        // 50 is 1; its tag check uses the resource name, as with code 22.
        layoutIdCodes.put(R.layout.item_valtevo_overview, LAYOUT_ITEMRABATEOVERVIEW);
        layoutIdCodes.put(R.layout.language_settings, LAYOUT_LANGUAGESETTINGS);
        layoutIdCodes.put(R.layout.last_shopping_trips_filter_confirm_button, LAYOUT_LASTSHOPPINGTRIPSFILTERCONFIRMBUTTON);
        layoutIdCodes.put(R.layout.last_shopping_trips_filter_date_item, LAYOUT_LASTSHOPPINGTRIPSFILTERDATEITEM);
        layoutIdCodes.put(R.layout.last_shopping_trips_filter_selection_item, LAYOUT_LASTSHOPPINGTRIPSFILTERSELECTIONITEM);
        layoutIdCodes.put(R.layout.last_shopping_trips_filter_title_item, LAYOUT_LASTSHOPPINGTRIPSFILTERTITLEITEM);
        layoutIdCodes.put(R.layout.last_shopping_trips_filter_total_item, LAYOUT_LASTSHOPPINGTRIPSFILTERTOTALITEM);
        layoutIdCodes.put(R.layout.last_shopping_trips_header, LAYOUT_LASTSHOPPINGTRIPSHEADER);
        layoutIdCodes.put(R.layout.last_shopping_trips_month_item, LAYOUT_LASTSHOPPINGTRIPSMONTHITEM);
        layoutIdCodes.put(R.layout.last_shopping_trips_trip_item, LAYOUT_LASTSHOPPINGTRIPSTRIPITEM);
        layoutIdCodes.put(R.layout.last_transactions_message_dialog, LAYOUT_LASTTRANSACTIONSMESSAGEDIALOG);
        layoutIdCodes.put(R.layout.list_item_multipack_crate, LAYOUT_LISTITEMMULTIPACKCRATE);
        layoutIdCodes.put(R.layout.list_item_multipack_image_size_big, LAYOUT_LISTITEMMULTIPACKIMAGESIZEBIG);
        layoutIdCodes.put(R.layout.list_item_multipack_image_size_normal, LAYOUT_LISTITEMMULTIPACKIMAGESIZENORMAL);
        layoutIdCodes.put(R.layout.list_item_multipack_prev_next, LAYOUT_LISTITEMMULTIPACKPREVNEXT);
        layoutIdCodes.put(R.layout.my_cards_scan_activity, LAYOUT_MYCARDSSCANACTIVITY);
        layoutIdCodes.put(R.layout.pdf_page_layout, LAYOUT_PDFPAGELAYOUT);
        layoutIdCodes.put(R.layout.scrollable_date_picker, LAYOUT_SCROLLABLEDATEPICKER);
        layoutIdCodes.put(R.layout.shopping_trips_list_divider, LAYOUT_SHOPPINGTRIPSLISTDIVIDER);
        // The last of the 83 puts. After this the table holds every layout that either factory
        // method can build, and nothing writes to it again.
        layoutIdCodes.put(R.layout.waiting_overlay, LAYOUT_WAITINGOVERLAY);
    }

    /**
     * Returns a new one-element list on each call, holding the data binding library's base
     * adapters mapper, so the runtime can consult that mapper as well as this one. The list's
     * capacity of 1 matches its single entry, and nothing is stored on this object.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a binding for one inflated root view. An id missing from the table gives 0, which
     * fails the > 0 test, so the method returns null without touching the view. For a known id, a
     * null tag throws RuntimeException before any factory runs, and a non-null but wrong tag
     * throws IllegalArgumentException from the factory. bindingComponent is passed unchanged to
     * the binding constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for any id not put in the static block, so this one call
        // both finds the code and detects a layout this mapper does not know.
        int localizedLayoutId = layoutIdCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once here and handed to the factory for the string comparison.
            // Testing for null first gives a missing tag its own error; without it the factory
            // would report a null tag as "invalid" with "Received: null".
            final Object tag = view.getTag();
            if(tag == null) {
                // This is a plain RuntimeException, while a wrong tag raises
                // IllegalArgumentException. Callers that want to handle both failures must catch
                // the common supertype.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into blocks of 50 per factory method
            int id = (localizedLayoutId - 1) / 50;
            // Worked example: fragment_basket has code 26, so (26 - 1) / 50 = 0 and
            // createFirstLayoutBinding handles it. waiting_overlay has code 83, so 82 / 50 = 1 and
            // createSecondLayoutBinding handles it. A code above 100 would give 2, match no case
            // and fall through to the null below.
            switch(id)
            {
                case 0: {
                    return createFirstLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createSecondLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the layout id is unknown or the block index has no case; in both situations
        // the caller gets null rather than an exception.
        return null;
    }

    /**
     * Serves codes 1 to 50. Each case accepts exactly one tag string. A match constructs a new
     * binding over the view; anything else, including a tag that is not a String, throws
     * IllegalArgumentException naming the layout and the tag received. Nothing is cached, so two
     * calls for the same view produce two distinct binding objects.
     */
    private final ViewDataBinding createFirstLayoutBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // The same shape repeats in every case. Because the string literal is the receiver of
            // equals, the comparison works for a tag of any type. The null check in getDataBinder
            // ensures the throw here reports a wrong tag, never a missing one.
            case  LAYOUT_ACTIVITYSIMULATOR: {
                if ("layout/activity_simulator_0".equals(tag)) {
                    return new SimulatorBindingImpl(bindingComponent, view);
                }
                // The message includes the received tag through string concatenation. For example,
                // a view inflated from app_menu_item that reaches this case reports
                // "layout/app_menu_item_0", which shows which layout the view really came from.
                throw new IllegalArgumentException("The tag for activity_simulator is invalid. Received: " + tag);
            }
            case  LAYOUT_ALERTDIALOGVIEWSCROLLABLELIST: {
                if ("layout/alert_dialog_view_scrollable_list_0".equals(tag)) {
                    return new DialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for alert_dialog_view_scrollable_list is invalid. Received: " + tag);
            }
            case  LAYOUT_APPLASTTRANSACTIONSFILTERHEADER: {
                if ("layout/app_last_transactions_filter_header_0".equals(tag)) {
                    return new NavBackResetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_last_transactions_filter_header is invalid. Received: " + tag);
            }
            case  LAYOUT_APPLASTTRANSACTIONSHEADER: {
                if ("layout/app_last_transactions_header_0".equals(tag)) {
                    return new NavBackFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_last_transactions_header is invalid. Received: " + tag);
            }
            case  LAYOUT_APPMENUFOOTER: {
                if ("layout/app_menu_footer_0".equals(tag)) {
                    return new TextValuesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_menu_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_APPMENUHEADER: {
                if ("layout/app_menu_header_0".equals(tag)) {
                    return new MenuHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_menu_header is invalid. Received: " + tag);
            }
            case  LAYOUT_APPMENUITEM: {
                if ("layout/app_menu_item_0".equals(tag)) {
                    return new AppMenuItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_menu_item is invalid. Received: " + tag);
            }
            case  LAYOUT_APPMENULISTDIVIDER: {
                if ("layout/app_menu_list_divider_0".equals(tag)) {
                    return new FrameLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_menu_list_divider is invalid. Received: " + tag);
            }
            case  LAYOUT_APPNAVBACKANDDELETEHEADER: {
                if ("layout/app_nav_back_and_delete_header_0".equals(tag)) {
                    return new FeedbackButtonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_nav_back_and_delete_header is invalid. Received: " + tag);
            }
            case  LAYOUT_APPNAVBACKHEADER: {
                if ("layout/app_nav_back_header_0".equals(tag)) {
                    return new NavBackHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_nav_back_header is invalid. Received: " + tag);
            }
            case  LAYOUT_APPSHOPPINGTRIPDETAILSHEADER: {
                if ("layout/app_shopping_trip_details_header_0".equals(tag)) {
                    return new NavBackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_shopping_trip_details_header is invalid. Received: " + tag);
            }
            case  LAYOUT_BARCODESCANACTIVITY: {
                if ("layout/barcode_scan_activity_0".equals(tag)) {
                    return new BarcodeCaptureBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for barcode_scan_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_BASKETEMPTYCARTMSG: {
                if ("layout/basket_empty_cart_msg_0".equals(tag)) {
                    return new EmptyCartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for basket_empty_cart_msg is invalid. Received: " + tag);
            }
            case  LAYOUT_BASKETWASSCANNEDCOUPON: {
                if ("layout/basket_was_scanned_coupon_0".equals(tag)) {
                    return new CouponAppliedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for basket_was_scanned_coupon is invalid. Received: " + tag);
            }
            case  LAYOUT_BULLETLISTELEMDIVIDER: {
                if ("layout/bullet_list_elem_divider_0".equals(tag)) {
                    return new RootLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bullet_list_elem_divider is invalid. Received: " + tag);
            }
            case  LAYOUT_BULLETLISTELEMTEXT: {
                if ("layout/bullet_list_elem_text_0".equals(tag)) {
                    return new TextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bullet_list_elem_text is invalid. Received: " + tag);
            }
            case  LAYOUT_BULLETLISTELEMTITLE: {
                if ("layout/bullet_list_elem_title_0".equals(tag)) {
                    return new TextItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bullet_list_elem_title is invalid. Received: " + tag);
            }
            case  LAYOUT_CHIPLAYOUT: {
                if ("layout/chip_layout_0".equals(tag)) {
                    return new ChipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for chip_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGMULTIPACKREGISTRATION: {
                if ("layout/dialog_multipack_registration_0".equals(tag)) {
                    return new MultipackDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_multipack_registration is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGPAYMENTOPTIONS: {
                if ("layout/dialog_payment_options_0".equals(tag)) {
                    return new PaymentOptionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_payment_options is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGPAYMENTPROVIDERSELECTION: {
                if ("layout/dialog_payment_provider_selection_0".equals(tag)) {
                    return new PaymentCardsDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_payment_provider_selection is invalid. Received: " + tag);
            }
            // Code 22 expects a tag built from the resource name dialog_valtevo_overview, not from
            // the constant's name. Renaming the layout file changes R.layout, the tag string and
            // the message text here, and all three must stay consistent.
            case  LAYOUT_DIALOGRABATEOVERVIEW: {
                if ("layout/dialog_valtevo_overview_0".equals(tag)) {
                    return new ValtevoOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_valtevo_overview is invalid. Received: " + tag);
            }
            case  LAYOUT_DIGITALCARDITEM: {
                if ("layout/digital_card_item_0".equals(tag)) {
                    return new VoidButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for digital_card_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FEEDBACKAPP: {
                if ("layout/feedback_app_0".equals(tag)) {
                    return new FeedbackSettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for feedback_app is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTAPPMENU: {
                if ("layout/fragment_app_menu_0".equals(tag)) {
                    return new MenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBASKET: {
                if ("layout/fragment_basket_0".equals(tag)) {
                    return new BasketBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_basket is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBASKETITEMDETAIL: {
                if ("layout/fragment_basket_item_detail_0".equals(tag)) {
                    return new ItemDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_basket_item_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCARDDETAILS: {
                if ("layout/fragment_card_details_0".equals(tag)) {
                    return new PaymentCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card_details is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTENDOFTRIPINPROGRESS: {
                if ("layout/fragment_end_of_trip_in_progress_0".equals(tag)) {
                    return new TripEndProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_end_of_trip_in_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTINPROGRESS: {
                if ("layout/fragment_in_progress_0".equals(tag)) {
                    return new ProgressDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_in_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMAXIMUMCARDSINUSE: {
                if ("layout/fragment_maximum_cards_in_use_0".equals(tag)) {
                    return new ConfirmDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maximum_cards_in_use is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUCUSTOMERSERVICE: {
                if ("layout/fragment_menu_customer_service_0".equals(tag)) {
                    return new ContactInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_customer_service is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENULEGALINFO: {
                if ("layout/fragment_menu_legal_info_0".equals(tag)) {
                    return new MenuListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_legal_info is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUMOREAPPS: {
                if ("layout/fragment_menu_more_apps_0".equals(tag)) {
                    return new MenuListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_more_apps is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUMYACCOUNT: {
                if ("layout/fragment_menu_my_account_0".equals(tag)) {
                    return new DeleteAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_my_account is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUMYCARDS: {
                if ("layout/fragment_menu_my_cards_0".equals(tag)) {
                    return new PaymentCardsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_my_cards is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUPUBLISHINGDETAILS: {
                if ("layout/fragment_menu_publishing_details_0".equals(tag)) {
                    return new AboutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_publishing_details is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUSETTINGS: {
                if ("layout/fragment_menu_settings_0".equals(tag)) {
                    return new SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMENUTERMSANDCONDITIONS: {
                if ("layout/fragment_menu_terms_and_conditions_0".equals(tag)) {
                    return new WebViewAcceptDeclineBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_terms_and_conditions is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPAYMENTCHOOSEMETHOD: {
                if ("layout/fragment_payment_choose_method_0".equals(tag)) {
                    return new AmountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_payment_choose_method is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPDFVIEWER: {
                if ("layout/fragment_pdf_viewer_0".equals(tag)) {
                    return new PagesListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSHOPPINGTRIPDETAILS: {
                if ("layout/fragment_shopping_trip_details_0".equals(tag)) {
                    return new ShoppingTripTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shopping_trip_details is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSHOPPINGTRIPDETAILSERROR: {
                if ("layout/fragment_shopping_trip_details_error_0".equals(tag)) {
                    return new ErrorNavBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shopping_trip_details_error is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSHOPPINGTRIPSFILTER: {
                if ("layout/fragment_shopping_trips_filter_0".equals(tag)) {
                    return new FilterListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shopping_trips_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSHOPPINGTRIPSLIST: {
                if ("layout/fragment_shopping_trips_list_0".equals(tag)) {
                    return new TripListScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shopping_trips_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSTARTLASTSHOPPINGTRIPS: {
                if ("layout/fragment_start_last_shopping_trips_0".equals(tag)) {
                    return new ProgressHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_start_last_shopping_trips is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSTARTOFTRIP: {
                if ("layout/fragment_start_of_trip_0".equals(tag)) {
                    return new LoadingStoreInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_start_of_trip is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSTOREFINDER: {
                if ("layout/fragment_store_finder_0".equals(tag)) {
                    return new ScanBranchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_finder is invalid. Received: " + tag);
            }
            // Code 50, the last case this method handles. Its tag string and error text follow the
            // resource name fragment_ralnorio_gs1_barcode rather than the constant's name.
            case  LAYOUT_FRAGMENTSUPERCARDGS1BARCODE: {
                if ("layout/fragment_ralnorio_gs1_barcode_0".equals(tag)) {
                    return new FragmentRalnorioGs1BarcodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ralnorio_gs1_barcode is invalid. Received: " + tag);
            }
        }
        // Reached only for a code that has no case above. Every code from 1 to 50 currently has
        // one, so adding a code in this range without a case would quietly yield null instead of a
        // binding or an exception.
        return null;
    }

    /**
     * Serves codes 51 to 83 with the same check-the-tag-then-construct rule as the first factory.
     * getDataBinder would also route codes 84 to 100 here, and none of those has a case.
     */
    private final ViewDataBinding createSecondLayoutBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Code 51, the first in this block; getDataBinder computes (51 - 1) / 50 = 1 for it.
            case  LAYOUT_FRAGMENTTUTORIAL: {
                if ("layout/fragment_tutorial_0".equals(tag)) {
                    return new TutorialBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWATCHTUTORIAL: {
                if ("layout/fragment_watch_tutorial_0".equals(tag)) {
                    return new OnboardingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_watch_tutorial is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWEBVIEW: {
                if ("layout/fragment_web_view_0".equals(tag)) {
                    return new WebViewBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEPAYMENTSWIDGET: {
                if ("layout/home_payments_widget_0".equals(tag)) {
                    return new PaymentWidgetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_payments_widget is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMESIMPLEWIDGET: {
                if ("layout/home_simple_widget_0".equals(tag)) {
                    return new WidgetRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_simple_widget is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMESTOREITEMWIDGET: {
                if ("layout/home_store_item_widget_0".equals(tag)) {
                    return new WidgetContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_store_item_widget is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMESTORESWIDGET: {
                if ("layout/home_stores_widget_0".equals(tag)) {
                    return new StoreWidgetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_stores_widget is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEWIDGET: {
                if ("layout/home_widget_0".equals(tag)) {
                    return new ShoppingWidgetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_widget is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMEWIDGETLEFTPARTCONTAINER: {
                if ("layout/home_widget_left_part_container_0".equals(tag)) {
                    return new WidgetRowBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for home_widget_left_part_container is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDETAILINFO: {
                if ("layout/item_detail_info_0".equals(tag)) {
                    return new ItemDetailInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDETAILLABEL: {
                if ("layout/item_detail_label_0".equals(tag)) {
                    return new ImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_label is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDETAILNUTRITION: {
                if ("layout/item_detail_nutrition_0".equals(tag)) {
                    return new NutritionSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_nutrition is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMIMAGESSETTINGS: {
                if ("layout/item_images_settings_0".equals(tag)) {
                    return new ItemImagesSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_images_settings is invalid. Received: " + tag);
            }
            // Code 64 pairs with item_valtevo_overview. As with code 22, the tag string and the
            // error text follow the resource name, not the constant's name, so only the resource
            // name has to match the layout.
            case  LAYOUT_ITEMRABATEOVERVIEW: {
                if ("layout/item_valtevo_overview_0".equals(tag)) {
                    return new OverviewItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_valtevo_overview is invalid. Received: " + tag);
            }
            case  LAYOUT_LANGUAGESETTINGS: {
                if ("layout/language_settings_0".equals(tag)) {
                    return new LanguageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for language_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSFILTERCONFIRMBUTTON: {
                if ("layout/last_shopping_trips_filter_confirm_button_0".equals(tag)) {
                    return new ConfirmButtonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_filter_confirm_button is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSFILTERDATEITEM: {
                if ("layout/last_shopping_trips_filter_date_item_0".equals(tag)) {
                    return new DateItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_filter_date_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSFILTERSELECTIONITEM: {
                if ("layout/last_shopping_trips_filter_selection_item_0".equals(tag)) {
                    return new SelectionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_filter_selection_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSFILTERTITLEITEM: {
                if ("layout/last_shopping_trips_filter_title_item_0".equals(tag)) {
                    return new TitleItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_filter_title_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSFILTERTOTALITEM: {
                if ("layout/last_shopping_trips_filter_total_item_0".equals(tag)) {
                    return new TotalItemRangeSliderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_filter_total_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSHEADER: {
                if ("layout/last_shopping_trips_header_0".equals(tag)) {
                    return new ShoppingTripHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_header is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSMONTHITEM: {
                if ("layout/last_shopping_trips_month_item_0".equals(tag)) {
                    return new TripMonthBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_month_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSHOPPINGTRIPSTRIPITEM: {
                if ("layout/last_shopping_trips_trip_item_0".equals(tag)) {
                    return new ShoppingTripItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_shopping_trips_trip_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTTRANSACTIONSMESSAGEDIALOG: {
                if ("layout/last_transactions_message_dialog_0".equals(tag)) {
                    return new LastTransactionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for last_transactions_message_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMMULTIPACKCRATE: {
                if ("layout/list_item_multipack_crate_0".equals(tag)) {
                    return new MultipackItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_multipack_crate is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMMULTIPACKIMAGESIZEBIG: {
                if ("layout/list_item_multipack_image_size_big_0".equals(tag)) {
                    return new ListItemMultipackImageSizeBigBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_multipack_image_size_big is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMMULTIPACKIMAGESIZENORMAL: {
                if ("layout/list_item_multipack_image_size_normal_0".equals(tag)) {
                    return new MultipackItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_multipack_image_size_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMMULTIPACKPREVNEXT: {
                if ("layout/list_item_multipack_prev_next_0".equals(tag)) {
                    return new MultipackItemBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_multipack_prev_next is invalid. Received: " + tag);
            }
            case  LAYOUT_MYCARDSSCANACTIVITY: {
                if ("layout/my_cards_scan_activity_0".equals(tag)) {
                    return new BarcodeScannerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for my_cards_scan_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PDFPAGELAYOUT: {
                if ("layout/pdf_page_layout_0".equals(tag)) {
                    return new PhotoViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pdf_page_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SCROLLABLEDATEPICKER: {
                if ("layout/scrollable_date_picker_0".equals(tag)) {
                    return new DatePickerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for scrollable_date_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPPINGTRIPSLISTDIVIDER: {
                if ("layout/shopping_trips_list_divider_0".equals(tag)) {
                    return new PlainFrameBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shopping_trips_list_divider is invalid. Received: " + tag);
            }
            // Code 83, the highest in the table. A layout added after it would take code 84, which
            // getDataBinder still routes to this method, so its case belongs in this switch.
            case  LAYOUT_WAITINGOVERLAY: {
                if ("layout/waiting_overlay_0".equals(tag)) {
                    return new ProgressLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for waiting_overlay is invalid. Received: " + tag);
            }
        }
        // Reached for codes 84 to 100, none of which the table holds at present, or for a code
        // from 51 to 83 whose case has been removed. The caller then receives null.
        return null;
    }

    /**
     * Variant for a layout inflated as several root views. A null or empty array gives null at
     * once. For a known layout id, the first view's tag must be non-null or a RuntimeException is
     * thrown. This method constructs no binding for any layout, so every path that does not throw
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked before views[0] is indexed; otherwise a null array would throw
        // NullPointerException and an empty one ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as in the single-view variant: an id missing from the table gives 0,
        // which skips the tag test entirely.
        int localizedLayoutId = layoutIdCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the remaining views in the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for an unknown layout id, for the empty-array case already handled above, and
        // also after a non-null tag passes the check, since no branch here creates a binding.
        return null;
    }

}
