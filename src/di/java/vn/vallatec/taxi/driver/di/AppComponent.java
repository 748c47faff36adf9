/*
 * Builds a three-level Dagger component tree: a singleton root created from a Context, an
 * activity-level child created from an Activity, and a fragment-level child created from a
 * Fragment. A child is reached only through the factory getter of the level above, so a fragment
 * graph always sits under an activity graph, which sits under the root. Each child can use every
 * binding of its ancestors. The bound instances flow downward: Context at the root, Activity in
 * the middle, Fragment at the bottom. Each level implements the injector interfaces it extends, so
 * injecting a given class runs against the bindings visible at that level.
 */
package vn.vallatec.taxi.driver.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.qualifiers.ActivityContext;

/**
 * The app's Dagger graph (compiled in the build's second pass, with dagger-compiler): the application
 * level, one graph per activity and one per fragment, each extending the checked-in entry points.
 * MainApp builds it and injects through the entry points.
 */
@Singleton
@Component(modules = {
        vn.vallatec.taxi.driver.di.ApplicationModule.class,
        vn.vallatec.taxi.driver.di.ServiceModule.class,
        vn.vallatec.taxi.driver.ui.services.location.LocationServiceModule.class})
public interface AppComponent extends
        vn.vallatec.taxi.driver.ui.services.ChatPopupService_GeneratedInjector,
        vn.vallatec.taxi.driver.ui.services.TransVNPayService_GeneratedInjector,
        vn.vallatec.taxi.driver.ui.services.location.LocationService_GeneratedInjector {

    // Returns a factory rather than a graph. The caller passes the activity to create, and each
    // create call builds a separate ActivityGraph holding that activity. ActivityGraph declares no
    // scope, so it caches nothing of its own and its unscoped bindings produce a new object on
    // every request. @Singleton bindings are resolved in this root instead, so every ActivityGraph
    // built from the same AppComponent shares them.
    ActivityGraph.Factory activityGraph();

    // This is the only way to build the root. Dagger generates an implementation whose create
    // method returns a new AppComponent each time. The root is @Singleton, so every AppComponent
    // built this way holds its own singletons, and two of them share none.
    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance Context context);
    }

    // Supplies the @ActivityContext qualifier from the Activity bound in ActivityGraph. It is
    // installed only in ActivityGraph's module list, because the root has no Activity binding and
    // would fail to compile with this module. Fragment graphs are children of an activity graph,
    // so they see the same qualified binding.
    @Module
    class ActivityContextModule {
        /**
         * The method is static, so Dagger calls it without creating an ActivityContextModule
         * instance. The qualifier keeps this Context apart from the root's plain Context, which is
         * the one passed to AppComponent.Factory.create.
         */
        @Provides
        @ActivityContext
        static Context provideActivityContext(Activity activity) {
            // Returns the bound activity object itself, not a wrapper. A consumer of
            // @ActivityContext Context therefore receives the very object passed to
            // ActivityGraph.Factory.create and can cast it back to Activity.
            return activity;
        }
    }

    // This subcomponent is a child of the root, reached through activityGraph(). All listed
    // modules install into one binding set, so two of them providing the same key makes Dagger
    // reject the graph at compile time. That includes modules with the same simple name from
    // different packages, such as the two HomeModule, TicketDetailModule or TourDetailModule
    // classes, which are distinct classes whose keys still must not clash. The subcomponent has no
    // scope annotation, so none of these modules may contain a scoped @Provides method. Modules
    // that ask for @ActivityContext, such as ReportListsModule, resolve it through
    // ActivityContextModule in this same list.
    @Subcomponent(modules = {
            ActivityContextModule.class,
            vn.vallatec.taxi.driver.di.ActivityModule.class,
            vn.vallatec.taxi.driver.ui.alimap.AliMapsModule.class,
            vn.vallatec.taxi.driver.ui.chat.ChatModule.class,
            vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.TicketDetailModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection.ShortestDirectionModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.notification.NotificationsModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.CalendarVehicleModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add.AddEventModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle.ChooseVehiclesModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.CurrentBookingModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers.HomeDriversModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications.HomeNotificationModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.HomeTicketsModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles.HomeVehiclesModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.PartnerInboxModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.add.AddReportModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.ReportListsModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.route.RouteTripModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.TripTransferListModule.class,
            vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail.TripTransferDetailModule.class,
            vn.vallatec.taxi.driver.ui.econtract.EContractModule.class,
            vn.vallatec.taxi.driver.ui.history.day.HistoryByDayModule.class,
            vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekModule.class,
            vn.vallatec.taxi.driver.ui.operator.OperatorModule.class,
            vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherModule.class,
            vn.vallatec.taxi.driver.ui.search.SearchDataModule.class,
            vn.vallatec.taxi.driver.ui.shiftoff.ShiftOffModule.class,
            vn.vallatec.taxi.driver.ui.stats.StatsDashboardModule.class,
            vn.vallatec.taxi.driver.ui.support.SupportModule.class,
            vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripModule.class,
            vn.vallatec.taxi.driver.ui.trip.continues.TripContinuesModule.class,
            vn.vallatec.taxi.driver.ui.trip.home.HomeModule.class,
            vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorModule.class,
            vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceModule.class,
            vn.vallatec.taxi.driver.ui.trip.payment.PaymentModule.class,
            vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode.ScanQRCodeModule.class,
            vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingModule.class,
            vn.vallatec.taxi.driver.ui.user.UserModule.class,
            vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassModule.class,
            vn.vallatec.taxi.driver.ui.user.signup.SignupModule.class,
            vn.vallatec.taxi.driver.ui.wallet.WalletModule.class,
            vn.vallatec.taxi.driver.ui.wallet.confirmpass.WalletConfirmPassModule.class,
            vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawCheckModule.class,
            vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekModule.class,
            vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryModule.class,
            vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailModule.class,
            vn.vallatec.taxi.driver.ui.inbox.popup.InboxPopupModule.class,
            vn.vallatec.taxi.driver.ui.trip.cheating.TripCheatingModule.class,
            vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishModule.class,
            vn.vallatec.taxi.driver.ui.wallet.deposit.DepositModule.class})
    interface ActivityGraph extends
            vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.chat.ChatActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.TicketDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection.ShortestDirectionActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.notification.NotificationsActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.CalendarVehicleActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add.AddEventActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle.ChooseVehiclesActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.PartnerInboxActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.detail.PartnerInboxDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.add.AddReportActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.route.RouteTripDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.TripTransferListActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail.TripTransferDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.inbox.InboxActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.inbox.popup.InboxPopupActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.search.SearchDataActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.shiftoff.ShiftOffActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.splash.InitActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.support.AboutActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.support.PrivacyActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.support.SupportActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.support.report.ReportActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.cheating.TripCheatingActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.home.HomeActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode.ScanQRCodeActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.WalletActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.revenue.bank.BanksWalletActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity_GeneratedInjector,
            vn.vallatec.taxi.driver.utils.audioplayer.ExoMediaControlActivity_GeneratedInjector {

        // Creates fragment graphs as children of this activity graph, so each fragment graph
        // shares this graph's Activity and its @ActivityContext Context. One ActivityGraph can
        // create many FragmentGraph instances, a new unscoped one per create call. Fragments of
        // the same activity thus see one Activity but separate unscoped objects.
        FragmentGraph.Factory fragmentGraph();

        // Dagger generates the factory that activityGraph() returns. Graphs it creates resolve
        // root bindings, singletons included, against the AppComponent that handed out the
        // factory, not against any other root.
        @Subcomponent.Factory
        interface Factory {
            ActivityGraph create(@BindsInstance Activity activity);
        }
    }

    // Only HomeTasksModule is installed here. Every other binding a listed fragment or dialog
    // needs must come from the modules of the ActivityGraph or root above. A FragmentGraph
    // therefore injects correctly only when its parent activity graph and the root supply those
    // bindings. A key bound in HomeTasksModule must not also be bound explicitly by an ancestor,
    // or Dagger reports it as bound multiple times. The two BuyTasksFragment injectors come from
    // different packages and are separate interfaces.
    @Subcomponent(modules = {
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksModule.class})
    interface FragmentGraph extends
            vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.bieumau33.BieuMau33Dialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.chat.dialog.AddMessageTemplateFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.chat.dialog.EditDeleteMessageTemplateFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.chat.dialog.ImageFullScreenDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.FormInputStartTourDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home.HomeFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers.HomeDriversFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications.HomeNotificationFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTasksFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.HomeTicketsFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles.HomeVehiclesFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.FullImageReportDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.FilterReportDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.TripTransferListFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.language.LanguagesDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.invoice.EnterMoneyDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.invoice.alert2way.Alert2WayDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckFragment_GeneratedInjector,
            vn.vallatec.taxi.driver.ui.wallet.successdialog.WalletSuccessfullyDialog_GeneratedInjector {

        // Dagger generates the factory that fragmentGraph() returns. Graphs it creates resolve
        // activity-level and root bindings against the ActivityGraph that returned the factory, so
        // the fragment sees that activity and no other.
        @Subcomponent.Factory
        interface Factory {
            /**
             * The androidx Fragment passed here becomes the graph's Fragment binding, and like the
             * other factory arguments it must be non-null. Each call returns a new graph, so two
             * fragments of one activity get separate unscoped objects while sharing the parent's
             * Activity binding.
             */
            FragmentGraph create(@BindsInstance Fragment fragment);
        }
    }
}
