package com.obtavio.northworld.bean;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search-history tables as the search screens fill them and the history screens read and clear them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTablesTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    @Before
    public void setUp() {
    }

    @Test
    public void findHistoryComesBackInSaveOrderAndIsGoneAfterDeleteAll() {
        // NWFindSearchAct saves, HistoryFragment.loadHistory / requestDelete read and clear
        for (String name : new String[]{"西湖", "O'Hare \"T1\""}) {
            HistoryFindBean row = new HistoryFindBean();
            row.setName(name);
            row.setUrl("https://vr.example/" + name);
            row.setScenicType(2);
            assertTrue(row.save());
        }
        List<HistoryFindBean> rows = DataSupport.findAll(HistoryFindBean.class);
        assertEquals(2, rows.size());
        assertEquals("西湖", rows.get(0).getName());
        assertEquals("O'Hare \"T1\"", rows.get(1).getName());
        assertEquals("https://vr.example/西湖", rows.get(0).getUrl());
        assertEquals(2, rows.get(1).getScenicType());

        assertEquals(2, DataSupport.deleteAll(HistoryFindBean.class));
        assertEquals(0, DataSupport.findAll(HistoryFindBean.class).size());
    }

    @Test
    public void earthHistoryKeepsItsPlaceAndIsGoneAfterDeleteAll() {
        // NWSearchEarthScenicAct saves, EarthHistoryFragment.loadHistory / showClearDialog read and clear
        HistoryEarthBean row = new HistoryEarthBean();
        row.setId(4711);
        row.setName("外滩");
        row.setLatitude("31.2397");
        row.setLongitude("121.4912");
        row.setTip("外");
        row.setChina(true);
        assertTrue(row.save());
        HistoryBean city = new HistoryBean();
        city.setId(12);
        city.setName("杭州");
        assertTrue(city.save());

        List<HistoryEarthBean> rows = DataSupport.findAll(HistoryEarthBean.class, new long[0]);
        assertEquals(1, rows.size());
        assertEquals("外滩", rows.get(0).getName());
        assertEquals("31.2397", rows.get(0).getLatitude());
        assertEquals("121.4912", rows.get(0).getLongitude());
        assertEquals("外", rows.get(0).getTip());

        DataSupport.deleteAll(HistoryEarthBean.class, new String[0]);
        assertEquals(0, DataSupport.findAll(HistoryEarthBean.class, new long[0]).size());
        assertEquals(1, DataSupport.findAll(HistoryBean.class).size());
    }
}
