package vn.vallatec.taxi.driver.data.models.xhd.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One deck of the seat diagram: colNum columns, seats given row by row.
 */
public class SeatsLevelModel {
    @SerializedName("col_num")
    private int colNum;
    /**
     * The outer list holds rows and each inner list holds one row's seats. colNum is the grid
     * width, and rows are not checked against it here.
     */
    @SerializedName("seat_list")
    private ArrayList<ArrayList<SeatModel>> seatList;

    public int getColNum() { return colNum; }
    public ArrayList<ArrayList<SeatModel>> getSeatList() { return seatList; }
}
