/*
 * Binds a list of roles to radio-button rows and keeps the chosen row in positionSelected. A click
 * changes that index, and getRoleIdSelected turns it into the role's id. Only the row equal to
 * positionSelected is bound as checked, so redrawing the old and the new row is what moves the
 * check mark.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;

/**
 * Role choices shown on the login screen; one row at most is selected, -1 means none. A single
 * role is selected from the start.
 */
public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleVH> {
    private final ArrayList<CheckPhoneModel.Role> data;
    private int positionSelected;

    public RoleAdapter(ArrayList<CheckPhoneModel.Role> data) {
        this.data = data;
        // An empty list also starts at -1.
        this.positionSelected = data.size() == 1 ? 0 : -1;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    /**
     * Valid only when getPositionSelected() is 0 or more; with -1 the list lookup throws
     * IndexOutOfBoundsException.
     */
    public int getRoleIdSelected() {
        return data.get(positionSelected).getId();
    }

    @Override
    public RoleVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_role_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RoleVH holder, int position) {
        holder.rbRole.setText(data.get(position).getName());
        // Binding sets the checked state both ways, so a recycled row never keeps a stale check.
        holder.rbRole.setChecked(position == positionSelected);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RoleVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton rbRole;

        RoleVH(View itemView) {
            super(itemView);
            rbRole = itemView.findViewById(R.id.rbRole);
            rbRole.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Example: with row 0 selected and row 2 tapped, positionSelected becomes 2, row 0
            // rebinds unchecked and row 2 rebinds checked. Starting from -1, only the tapped row
            // rebinds.
            int old = positionSelected;
            positionSelected = getAbsoluteAdapterPosition();
            if (old >= 0) notifyItemChanged(old);
            notifyItemChanged(positionSelected);
        }
    }
}
