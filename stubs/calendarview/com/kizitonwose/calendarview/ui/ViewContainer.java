// Stand-in for kizitonwose CalendarView 1.x ViewContainer (not served): holds one day cell's view.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public abstract class ViewContainer {
    private final View view;
    public ViewContainer(View view) { this.view = view; }
    public View getView() { return view; }
}
