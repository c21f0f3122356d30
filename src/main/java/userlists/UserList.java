/*
 * Mutable holder for one reading list and its entries. The constructor sets every field except
 * owned, which stays false until setOwned is called, and setItems can later swap the entries. The
 * getters hand out the stored lists themselves, so changing a returned list changes this object.
 */
package userlists;

import java.util.ArrayList;
import java.util.List;

/**
 * A patron's reading list. owned is set by the app, true when the list belongs to the patron who is
 * logged in.
 */
public class UserList {
    private int id;
    /**
     * The single constructor replaces all of these initial values, and it may pass null, so
     * callers cannot rely on them being non-empty.
     */
    private String ownerId = "";
    private String ownerName = "";
    private String listName = "";
    private String listDescription = "";
    private boolean privateList;
    private int selectedCoverIdx;
    private List<String> coverUrls = new ArrayList<>();
    private List<UserListItem> items = new ArrayList<>();
    private boolean followed;
    private boolean owned;

    public UserList(int id, String ownerId, String ownerName, String listName, String listDescription,
                    boolean privateList, int selectedCoverIdx, List<String> coverUrls,
                    List<UserListItem> items, boolean followed) {
        this.id = id;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.listName = listName;
        this.listDescription = listDescription;
        this.privateList = privateList;
        this.selectedCoverIdx = selectedCoverIdx;
        this.coverUrls = coverUrls;
        this.items = items;
        this.followed = followed;
    }

    public int getId() { return id; }
    public String getOwnerId() { return ownerId; }
    public String getOwnerName() { return ownerName; }
    public String getListName() { return listName; }
    public String getListDescription() { return listDescription; }
    public boolean isPrivateList() { return privateList; }
    public int getSelectedCoverIdx() { return selectedCoverIdx; }
    public List<String> getCoverUrls() { return coverUrls; }
    public List<UserListItem> getItems() { return items; }
    /**
     * Replaces the whole entry list, storing the given list as is rather than a copy.
     */
    public void setItems(List<UserListItem> items) { this.items = items; }
    public boolean isFollowed() { return followed; }
    public boolean isOwned() { return owned; }
    public void setOwned(boolean owned) { this.owned = owned; }
}
