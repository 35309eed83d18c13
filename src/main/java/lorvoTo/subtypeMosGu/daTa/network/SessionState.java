/*
 * Keeps one process-wide session record that is created on the first getInstance call and then
 * shared. It holds a current index, a ready flag and a list of ConfigItem entries.
 */
package lorvoTo.subtypeMosGu.daTa.network;

import java.util.ArrayList;

public class SessionState {
    private static SessionState instance;

    private int index;
    private ArrayList<ConfigItem> items;
    private boolean ready;

    private SessionState(){
        this.items = new ArrayList<ConfigItem>();
    }

    public static SessionState getInstance(){
        if(null == instance){
            instance = new SessionState();
        }
        return instance;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns the field itself, so changes made through it are seen by every caller of
     * getInstance.
     */
    public ArrayList<ConfigItem> getItems(){
        return this.items;
    }

    public void setItems(ArrayList<ConfigItem> items){
        this.items = items;
    }
}
