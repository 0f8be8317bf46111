/*
 * Mutable pair of a column name and an integer column type. Until they are set, the name is null
 * and the type is zero.
 */
package cn.solmelio.dmggpt.ui.search.bean;

public class SearchColunm {

    private String colunmName;
    private int colunmType;

    public String getColunmName() {
        return colunmName;
    }

    public void setColunmName(String colunmName) {
        this.colunmName = colunmName;
    }

    public int getColunmType() {
        return colunmType;
    }

    public void setColunmType(int colunmType) {
        this.colunmType = colunmType;
    }
}
