/*
 * Feeds a RecyclerView with a leaderboard. setItems rebuilds the item list as one header followed
 * by a row per user, marks the rows whose id matches the given id, and then asks for a full
 * redraw. getItemViewType maps each item kind to type 1, 2 or 3. onCreateViewHolder inflates the
 * matching layout and looks up its child views, and onBindViewHolder copies each user's points,
 * position and id text into the row. Anything outside the three kinds throws
 * NoWhenBranchMatchedException.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.R;
import io.mivezo.app.scan.leaderboard.HeaderViewHolder;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows in display order. Changing this list outside setItems without a notify call leaves
     * the RecyclerView showing stale rows.
     */
    public final ArrayList<LeaderboardItem> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header, 2 an ordinary user row and 3 the user's own row.
        // onCreateViewHolder switches on these same numbers.
        LeaderboardItem item = items.get(position);
        if (item instanceof LeaderboardItem.HeaderItem) {
            return 1;
        } else if (item instanceof LeaderboardItem.UserItem) {
            return 2;
        } else if (item instanceof LeaderboardItem.UserPositionItem) {
            return 3;
        }
        throw new NoWhenBranchMatchedException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Id reported when a required child view is missing from the inflated layout
        int missingId = R.id.username;
        switch (viewType) {
            case 1: {
                View view = ViewExtensions.getLayoutInflater(parent).inflate(R.layout.item_leaderboard_header, parent, false);
                // The header layout must contain userPoints, but only username is kept in the
                // binding. If userPoints is found and username is not, missingId keeps its initial
                // username value for the message.
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userPoints) != null) {
                    TextView username = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.username);
                    if (username != null) {
                        LinearLayout layout = (LinearLayout) view;
                        return new HeaderViewHolder(new LayoutBinding(layout, username, 0));
                    }
                } else {
                    missingId = R.id.userPoints;
                }
                // Reached when any required child is absent, with missingId naming the first one
                // that failed, in lookup order.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 2: {
                View view = ViewExtensions.getLayoutInflater(parent).inflate(R.layout.item_leaderboard_position, parent, false);
                TextView userPoints = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userPoints);
                if (userPoints != null) {
                    TextView userPosition = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userPosition);
                    if (userPosition != null) {
                        TextView username = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.username);
                        if (username != null) {
                            LinearLayout layout = (LinearLayout) view;
                            // Types 2 and 3 build the same binding class with the same three
                            // children. They differ only in the layout inflated and in the holder
                            // class.
                            return new UserViewHolder(new BottomSheetAlertBinding(layout, userPoints, userPosition, username, 2));
                        }
                    } else {
                        missingId = R.id.userPosition;
                    }
                } else {
                    missingId = R.id.userPoints;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 3: {
                View view = ViewExtensions.getLayoutInflater(parent).inflate(R.layout.item_leaderboard_user_position, parent, false);
                TextView userPoints = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userPoints);
                if (userPoints != null) {
                    TextView userPosition = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.userPosition);
                    if (userPosition != null) {
                        TextView username = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.username);
                        if (username != null) {
                            LinearLayout layout = (LinearLayout) view;
                            return new UserPositionViewHolder(new BottomSheetAlertBinding(layout, userPoints, userPosition, username, 2));
                        }
                    } else {
                        missingId = R.id.userPosition;
                    }
                } else {
                    missingId = R.id.userPoints;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
        // A viewType other than 1, 2 or 3 never comes from getItemViewType, so reaching this line
        // means the two methods disagree.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders match neither branch and receive no data; their text comes from the
        // layout alone.
        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // The item's kind is checked again here, and on a mismatch the holder keeps whatever
            // text it showed before.
            LeaderboardItem item = items.get(position);
            if (item instanceof LeaderboardItem.UserItem) {
                BottomSheetAlertBinding binding = userViewHolder.binding;
                // The fields are set in the same order as in the UserPositionItem branch below.
                binding.input_number.setText(((LeaderboardItem.UserItem) item).info.getPoints());
                binding.passphraseInputEditText.setText(((LeaderboardItem.UserItem) item).info.getPosition());
                ((TextView) binding.passphraseInputLayout).setText(((LeaderboardItem.UserItem) item).info.getId());
            }
        } else if (holder instanceof UserPositionViewHolder) {
            UserPositionViewHolder userPositionViewHolder = (UserPositionViewHolder) holder;
            LeaderboardItem item = items.get(position);
            if (item instanceof LeaderboardItem.UserPositionItem) {
                BottomSheetAlertBinding binding = userPositionViewHolder.binding;
                // Points, position and name go to the three fields in the order in which
                // userPoints, userPosition and username were passed to the binding constructor.
                binding.input_number.setText(((LeaderboardItem.UserPositionItem) item).info.getPoints());
                binding.passphraseInputEditText.setText(((LeaderboardItem.UserPositionItem) item).info.getPosition());
                ((TextView) binding.passphraseInputLayout).setText(((LeaderboardItem.UserPositionItem) item).info.getId());
            }
        }
    }

    /**
     * A header row, then one row per user; the row whose id is [position] (the user's own id) is
     * shown as the user's position.
     */
    public final void setItems(java.util.List<UserInfo> scanForPointsLeaderboard, String position) {
        // Clearing first makes each call replace the previous rows rather than append to them.
        items.clear();
        items.add(LeaderboardItem.HeaderItem.INSTANCE);
        for (UserInfo info : scanForPointsLeaderboard) {
            // getId() must return a non-null value. If several users share the given id, each of
            // their rows is marked, and a null position marks none.
            items.add(info.getId().equals(position) ? new LeaderboardItem.UserPositionItem(info) : new LeaderboardItem.UserItem(info));
        }
        // Every row is rebound, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count includes the header, so an empty user list still yields 1.
        return items.size();
    }
}
