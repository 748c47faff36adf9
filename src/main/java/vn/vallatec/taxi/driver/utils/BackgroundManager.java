/*
 * Builds state-dependent backgrounds, tints and bar colors for Android views from a theme color.
 * Most button methods take a base color, or read one from resources in the Register variants, and
 * derive a pressed shade with darken at fraction 0.3. They hand both colors to private generators
 * that wrap shapes in a StateListDrawable. Rounded corners use radiusButton dp converted through
 * VindotcomUtils.dpToPx. The class keeps no mutable state, so calls are independent, and methods
 * that take a single view or widget do nothing when it is null.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.widget.MySwitch;

public class BackgroundManager {
    /**
     * Corner radius in dp for rounded buttons and the slide track; callers convert it to pixels
     * with VindotcomUtils.dpToPx before use.
     */
    private static final int radiusButton = 5;

    public static void changeColorCalendar(CalendarView calendarView, TextView tvMonth, int color) {
        if (calendarView != null) {
            calendarView.setBackgroundColor(color);
            // The month label is only recolored when the calendar itself is non-null.
            if (tvMonth != null) {
                tvMonth.setBackgroundColor(color);
            }
        }
    }

    public static void changeColorSpinner(Spinner spinner, int color) {
        if (spinner != null) {
            // Only the dropdown popup changes; the spinner's own background is left as is.
            spinner.setPopupBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * colorPrimary fills the action bar and the header views looked up by id; colorPrimaryDark
     * goes only to the status bar. Each lookup is skipped when the activity's layout lacks that
     * id.
     */
    public static void initColorActionBar(AppCompatActivity context, int colorPrimary,
                                          int colorPrimaryDark) {
        ActionBar supportActionBar = context.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
        }

        Window window = context.getWindow();
        // setStatusBarColor exists from API 21. The translucent flag is cleared and the system-bar
        // flag added because the color is only drawn when the window paints its own bar
        // background.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorPrimaryDark);
        }

        View rlActionBarRoot = context.findViewById(R.id.rlActionBarRoot);
        if (rlActionBarRoot != null) {
            rlActionBarRoot.setBackgroundColor(colorPrimary);
        }

        View lynear_actionbar = context.findViewById(R.id.lynear_actionbar);
        if (lynear_actionbar != null) {
            // Gives this view the theme's selectable-item feedback instead of a flat color. The
            // TypedArray must be recycled after reading. If the attribute is unresolved,
            // getResourceId returns 0 and setBackgroundResource(0) removes the background.
            TypedArray outValue = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            lynear_actionbar.setBackgroundResource(outValue.getResourceId(0, 0));
            outValue.recycle();
        }

        View llMenuLeftRoot = context.findViewById(R.id.llMenuLeftRoot);
        if (llMenuLeftRoot != null) {
            llMenuLeftRoot.setBackgroundColor(colorPrimary);
        }

        View tvTitleMenu = context.findViewById(R.id.tvTitleMenu);
        if (tvTitleMenu != null) {
            tvTitleMenu.setBackgroundColor(colorPrimary);
        }

        View tabsLayout = context.findViewById(R.id.tabsLayout);
        // instanceof also rejects null, so no separate null check is needed.
        if (tabsLayout instanceof TabLayout) {
            tabsLayout.setBackground(new ColorDrawable(colorPrimary));
        }
    }

    /**
     * Pressed and focused states use colorMain darkened by 30 percent; corners stay square.
     */
    public static void updateBackgroundForMenuItem(View view, int colorMain) {
        if (view != null) {
            view.setBackground(generateDrawableButton(colorMain, darken(colorMain, 0.3)));
        }
    }

    public static void updateDefaultBackgroundButton(View view, int colorPrimary) {
        if (view != null) {
            view.setBackground(generateDrawableButton(colorPrimary, darken(colorPrimary, 0.3)));
        }
    }

    /**
     * Adds a disabled state in the resource color and rounds corners to radiusButton dp. The
     * four-argument generator is the only generator here with a disabled entry.
     */
    public static void updateDefaultBackgroundButtonWithRadius(View view, int colorPrimary) {
        if (view != null) {
            view.setBackground(generateDrawableButtonWithRadius(colorPrimary, darken(colorPrimary
                            , 0.3),
                    ContextCompat.getColor(view.getContext(), R.color.color_confirm_request_button_disable),
                    VindotcomUtils.dpToPx(radiusButton, view.getContext())));
        }
    }

    public static void updateBackgroundRatingLayout(View view, int colorPrimary) {
        if (view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(colorPrimary);

            // Used as the corner radius: 15dp converted to pixels.
            int paddingEdge = VindotcomUtils.dpToPx(15, view.getContext());

            // Radii come in x,y pairs per corner, ordered top-left, top-right, bottom-right,
            // bottom-left, so only the two top corners are rounded.
            gradientDrawable.setCornerRadii(new float[]{paddingEdge
                    , paddingEdge, paddingEdge,
                    paddingEdge, 0, 0, 0, 0});

            StateListDrawable drawable = new StateListDrawable();
            // An empty state set matches every state, so the same rounded shape shows whether the
            // view is pressed or not.
            drawable.addState(new int[]{}, gradientDrawable);
            view.setBackground(drawable);
        }
    }

    public static void updateBackgroundSlideButton(MySwitch mySwitch, int colorPrimary) {
        if (mySwitch != null) {
            Drawable toggle = ContextCompat.getDrawable(mySwitch.getContext(),
                    R.drawable.background_switch_arrow_right);
            // Two equal stops make the gradient a solid fill in colorPrimary.
            int[] colors = new int[]{colorPrimary, colorPrimary};
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors);
            gradient.setCornerRadius(VindotcomUtils.dpToPx(radiusButton, mySwitch.getContext()));
            mySwitch.setTrackDrawable(gradient, toggle);
        }
    }

    public static void updateBackgroundView(View view, int colorPrimary) {
        if (view != null) {
            view.setBackgroundColor(colorPrimary);
        }
    }

    public static void updateHeaderDialog(View view, int colorPrimary) {
        if (view != null) {
            view.setBackgroundColor(colorPrimary);
        }
    }

    /**
     * StateListDrawable picks the first entry whose states match, so the empty wildcard set must
     * be added last. Added earlier, it would match every state and hide the pressed and focused
     * shades.
     */
    public static Drawable generateDrawableButton(int colorDefault, int colorPress) {
        ColorDrawable drawableDefault = new ColorDrawable(colorDefault);
        ColorDrawable drawablePress = new ColorDrawable(colorPress);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
        drawable.addState(new int[]{android.R.attr.state_focused}, drawablePress);
        drawable.addState(new int[]{}, drawableDefault);
        return drawable;
    }

    /**
     * Same state order as generateDrawableButton. Each state gets its own GradientDrawable because
     * one shape holds one fill color.
     */
    private static Drawable generateDrawableButtonWithRadius(int colorDefault, int colorPress, int radius) {
        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setColor(colorDefault);
        drawableDefault.setCornerRadius(radius);

        GradientDrawable drawablePress = new GradientDrawable();
        drawablePress.setColor(colorPress);
        drawablePress.setCornerRadius(radius);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
        drawable.addState(new int[]{android.R.attr.state_focused}, drawablePress);
        drawable.addState(new int[]{}, drawableDefault);
        return drawable;
    }

    /**
     * Transparent fill with a stroke of border pixels; pressed and focused change only the stroke
     * color.
     */
    private static Drawable generateDrawableBorderButtonWithRadius(int colorDefault, int colorPress, int radius, int border) {
        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setColor(Color.TRANSPARENT);
        drawableDefault.setStroke(border, colorDefault);
        drawableDefault.setCornerRadius(radius);

        GradientDrawable drawablePress = new GradientDrawable();
        drawablePress.setColor(Color.TRANSPARENT);
        drawablePress.setStroke(border, colorPress);
        drawablePress.setCornerRadius(radius);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
        drawable.addState(new int[]{android.R.attr.state_focused}, drawablePress);
        drawable.addState(new int[]{}, drawableDefault);
        return drawable;
    }

    private static Drawable generateDrawableButtonWithRadius(int colorDefault, int colorPress
            , int disable, int radius) {
        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setColor(colorDefault);
        drawableDefault.setCornerRadius(radius);

        GradientDrawable drawablePress = new GradientDrawable();
        drawablePress.setColor(colorPress);
        drawablePress.setCornerRadius(radius);

        GradientDrawable disableView = new GradientDrawable();
        disableView.setColor(disable);
        disableView.setCornerRadius(radius);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
        drawable.addState(new int[]{android.R.attr.state_focused}, drawablePress);
        // Matching runs top-down, so a view that is disabled and also focused or pressed shows the
        // pressed shade. Only a disabled view with neither state reaches this entry.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableView);
        drawable.addState(new int[]{}, drawableDefault);
        return drawable;
    }

    /**
     * Lightens the original color by scaling each RGB channel up by the given fraction
     * (capped at 255). The counterpart darken scales each channel down.
     *
     * @param color    int
     * @param fraction double
     * @return int
     */
    public static int lighten(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenColor(red, fraction);
        green = lightenColor(green, fraction);
        blue = lightenColor(blue, fraction);
        // Alpha is passed through unchanged, so translucent colors keep their transparency.
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Each RGB channel is scaled by (1 - fraction) and truncated, and alpha is kept. With fraction
     * 0.3, (100, 150, 201) becomes (70, 105, 140), since 201 * 0.7 = 140.7 truncates to 140.
     */
    public static int darken(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColor(red, fraction);
        green = darkenColor(green, fraction);
        blue = darkenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int darkenColor(int color, double fraction) {
        // The floor of 0 only matters for fractions above 1, which would otherwise give a negative
        // channel.
        return (int) Math.max(color - (color * fraction), 0);
    }

    private static int lightenColor(int color, double fraction) {
        // Scaling is proportional, so a channel of 0 stays 0 and pure black cannot be lightened. A
        // channel of 200 with fraction 0.3 gives 260, which is capped to 255.
        return (int) Math.min(color + (color * fraction), 255);
    }

    public static void updateBackgroundMessageRequest(View view, int colorPrimary) {
        if (view != null) {
            view.setBackgroundColor(colorPrimary);
        }
    }

    public static void updateBackgroundButtonRequest(View view, int colorPrimary) {
        if (view != null) {
            // Corner radius in pixels, shared by every state shape.
            int r = VindotcomUtils.dpToPx(radiusButton, view.getContext());
            int disable = ContextCompat.getColor(view.getContext(), R.color.color_confirm_request_button_disable);
            // Pressed and focused shapes use the disabled resource color, not a darkened primary.
            int color_confirm_request_button_disable = ContextCompat.getColor(view.getContext(), R.color.color_confirm_request_button_disable);
            // Create a gradient for menu item hover status
            GradientDrawable gradientDrawableHoverStateButton = new GradientDrawable();
            gradientDrawableHoverStateButton.setColor(color_confirm_request_button_disable);
            gradientDrawableHoverStateButton.setCornerRadius(r);

            GradientDrawable gradientDrawableDisable = new GradientDrawable();
            gradientDrawableDisable.setColor(disable);
            gradientDrawableDisable.setCornerRadius(r);

            // Create a gradient for menu item default status
            GradientDrawable gradientDrawableDefaultButton = new GradientDrawable();
            gradientDrawableDefaultButton.setColor(colorPrimary);
            gradientDrawableDefaultButton.setCornerRadius(r);

            // Setup state list drawable
            StateListDrawable stateListDrawableButton = new StateListDrawable();
            stateListDrawableButton.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableHoverStateButton);
            stateListDrawableButton.addState(new int[]{android.R.attr.state_focused}, gradientDrawableHoverStateButton);
            stateListDrawableButton.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_focused, android.R.attr.state_pressed}, gradientDrawableHoverStateButton);
            // Catch-all entry. A disabled view that is neither focused nor pressed also lands here
            // and shows colorPrimary.
            stateListDrawableButton.addState(new int[]{}, gradientDrawableDefaultButton);
            view.setBackground(stateListDrawableButton);
        }
    }

    public static void updateTintColorImage(ImageView view, int colorPrimary) {
        if (view != null) {
            // MULTIPLY multiplies each pixel's channels by the color, so white areas take the full
            // color and black areas stay black.
            view.setColorFilter(colorPrimary, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Outlined variant with a 1dp stroke and radiusButton corners; the stroke is darkened 30
     * percent when pressed or focused.
     */
    public static void updateBackgroundBorderButtonWithRadius(View view, int colorPrimary) {
        if (view != null) {
            view.setBackground(generateDrawableBorderButtonWithRadius
                    (colorPrimary, darken(colorPrimary, 0.3),
                            VindotcomUtils.dpToPx(radiusButton, view.getContext()),
                            VindotcomUtils.dpToPx(1, view.getContext())));
        }
    }

    /**
     * Same steps as initColorActionBar, but it reads one color from resources and uses it for the
     * status bar too, so no darker status shade is applied.
     */
    public static void initColorActionBarRegister(AppCompatActivity context) {
        int colorPrimary = ContextCompat.getColor(context, R.color.primary_mailinh);
        ActionBar supportActionBar = context.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
        }

        Window window = context.getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorPrimary);
        }

        View rlActionBarRoot = context.findViewById(R.id.rlActionBarRoot);
        if (rlActionBarRoot != null) {
            rlActionBarRoot.setBackgroundColor(colorPrimary);
        }

        View lynear_actionbar = context.findViewById(R.id.lynear_actionbar);
        if (lynear_actionbar != null) {
            TypedArray outValue = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            lynear_actionbar.setBackgroundResource(outValue.getResourceId(0, 0));
            outValue.recycle();
        }

        View llMenuLeftRoot = context.findViewById(R.id.llMenuLeftRoot);
        if (llMenuLeftRoot != null) {
            llMenuLeftRoot.setBackgroundColor(colorPrimary);
        }

        View tvTitleMenu = context.findViewById(R.id.tvTitleMenu);
        if (tvTitleMenu != null) {
            tvTitleMenu.setBackgroundColor(colorPrimary);
        }

        View tabsLayout = context.findViewById(R.id.tabsLayout);
        if (tabsLayout instanceof TabLayout) {
            tabsLayout.setBackground(new ColorDrawable(colorPrimary));
        }
    }

    /**
     * Uses the three-argument generator, so unlike the two-argument
     * updateDefaultBackgroundButtonWithRadius there is no disabled-state color.
     */
    public static void updateDefaultBackgroundButtonWithRadiusRegister(View view) {
        if (view != null) {
            int colorPrimary = ContextCompat.getColor(view.getContext(), R.color.primary_mailinh);
            view.setBackground(generateDrawableButtonWithRadius(colorPrimary, darken(colorPrimary, 0.3),
                    VindotcomUtils.dpToPx(radiusButton, view.getContext())));
        }
    }

    public static void updateBackgroundBorderButtonWithRadiusRegister(View view) {
        if (view != null) {
            int colorPrimary = ContextCompat.getColor(view.getContext(), R.color.primary_mailinh);
            view.setBackground(generateDrawableBorderButtonWithRadius
                    (colorPrimary, darken(colorPrimary, 0.3),
                            VindotcomUtils.dpToPx(radiusButton, view.getContext()),
                            VindotcomUtils.dpToPx(1, view.getContext())));
        }
    }

    /**
     * rPixel is used directly as pixels, with no dp conversion, and there is no disabled state.
     */
    public static void updateDefaultBackgroundButtonWithRadius(View view, int colorPrimary, int rPixel) {
        if (view != null) {
            view.setBackground(generateDrawableButtonWithRadius(colorPrimary, darken(colorPrimary
                            , 0.3), rPixel));
        }
    }

    /**
     * Radii are in pixels. The same shape is registered for pressed, focused and default, so the
     * view shows no press feedback. Radii (8, 8, 0, 0) round only the top-left and top-right
     * corners.
     */
    public static void updateDefaultBackgroundButtonWithRadius(View view, int colorPrimary, int radiusTopLeft, int radiusTopRight, int radiusBottomLeft, int radiusBottomRight) {
        if (view != null) {
            GradientDrawable drawableDefault = new GradientDrawable();
            drawableDefault.setColor(colorPrimary);
            // Corner order: top-left, top-right, bottom-right, bottom-left
            drawableDefault.setCornerRadii(new float[]{radiusTopLeft
                    , radiusTopLeft, radiusTopRight,
                    radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft});

            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableDefault);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawableDefault);
            stateListDrawable.addState(new int[]{}, drawableDefault);
            view.setBackground(stateListDrawable);
        }
    }
}
