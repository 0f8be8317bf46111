/*
 * Event carrying either a column string or an int index, depending on which constructor was used.
 */
package cn.solmelio.dmggpt.event;

public class VideoEvent {

    public int i;
    public String column;


    public VideoEvent(String column){
        this.column = column;
    }
    public VideoEvent(int index){
        this.i = index;
    }
}
