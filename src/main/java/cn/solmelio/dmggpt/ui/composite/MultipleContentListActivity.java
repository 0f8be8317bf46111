package cn.solmelio.dmggpt.ui.composite;

/**
 * Content list of a composite column; shows the column as MultipleColumnListActivity does.
 */
public class MultipleContentListActivity extends MultipleColumnListActivity {
}
