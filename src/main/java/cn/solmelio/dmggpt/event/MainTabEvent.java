/*
 * Event carrying either a tab string or an int id, depending on which constructor was used.
 */
package cn.solmelio.dmggpt.event;

public class MainTabEvent {

    public String tab;
    public int id;

    public MainTabEvent(String index){
        this.tab = index;
    }
    public MainTabEvent(int id){
        this.id = id;
    }
}
