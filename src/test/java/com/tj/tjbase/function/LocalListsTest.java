/*
 * Checks the device-side lists that CollectionHandler and HistoryHandler keep, after a fresh app
 * start for each test. One helper builds a collectable content, and another reads the collection
 * back as titles in stored order. The tests compare those titles after repeated and cancelling
 * calls.
 */
package com.tj.tjbase.function;

import static org.junit.Assert.assertEquals;

import com.tj.tjbase.bean.MyCollectionCache;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppSetup;

/** The member's collection and reading history, kept on the device and listed newest first. */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {

    @Before
    public void setUp() {
        AppSetup.start();
    }

    private static CollectionBean content(int id, String title) {
        CollectionBean bean = new CollectionBean(id, id, 5, 0, false);
        bean.setTitle(title);
        return bean;
    }

    private static List<String> collected() {
        List<String> titles = new ArrayList<>();
        for (MyCollectionCache cache : CollectionHandler.getCollectionList().getList()) {
            titles.add(cache.getTitle());
        }
        return titles;
    }

    @Test
    public void collectedContentIsListedOnceUntilCancelled() {
        List<Integer> results = new ArrayList<>();
        CollectionBean square = content(101, "市民广场今日开放");
        CollectionBean market = content(102, "夜市重开");
        // Four calls in all: square, market, square again, then the cancelling market call.
        CollectionHandler.setCollection(square, results::add);
        CollectionHandler.setCollection(market, results::add);
        CollectionHandler.setCollection(square, results::add);
        // The second call for square adds no second entry; 夜市重开, collected later, comes first.
        assertEquals(List.of("夜市重开", "市民广场今日开放"), collected());

        market.setCollection(true);
        // With the collected flag and a member collect id set, the next call cancels rather than
        // collects.
        market.setMemberCollectId("9001");
        CollectionHandler.setCollection(market, results::add);
        assertEquals(List.of("市民广场今日开放"), collected());
        // The four calls leave three results in this order, and the cancel removes 夜市重开 from the
        // list.
        assertEquals(List.of(1, 1, 0), results);
    }

    @Test
    public void readContentIsListedOnceNewestFirst() {
        // The title 市民广场今日开放 is added twice, and 夜市重开 between those two adds.
        for (String title : new String[]{"市民广场今日开放", "夜市重开", "市民广场今日开放"}) {
            UserHistory history = new UserHistory();
            history.setContentname(title);
            history.setImgurl("a.jpg,b.jpg");
            HistoryHandler.addHistory(history);
        }
        List<String> titles = new ArrayList<>();
        for (UserHistory history : HistoryHandler.getHistory()) {
            titles.add(history.getContentname());
        }
        // Three adds with one repeated title leave two entries.
        assertEquals(List.of("夜市重开", "市民广场今日开放"), titles);
    }
}
