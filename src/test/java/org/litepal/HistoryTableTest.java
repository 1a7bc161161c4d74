package org.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTableTest {

    public static class Row extends DataSupport {
        private int id;
        private String name;
        private boolean china;
        private double lat;
    }

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication()); // staged: MyApplication does this
    }

    @Test
    public void savedRowsComeBackAndAreGoneAfterDeleteAll() {
        Row a = new Row();
        a.name = "西湖";
        a.china = true;
        a.lat = 30.25;
        a.id = 77;
        assertTrue(a.save());
        Row b = new Row();
        b.name = "O'Hare \"x\"";
        assertTrue(b.save());
        a.name = "西湖2";
        assertTrue(a.save());

        List<Row> rows = DataSupport.findAll(Row.class);
        assertEquals(2, rows.size());
        assertEquals("西湖2", rows.get(0).name);
        assertEquals(true, rows.get(0).china);
        assertEquals(30.25, rows.get(0).lat, 0);
        assertEquals(1, rows.get(0).id);
        assertEquals("O'Hare \"x\"", rows.get(1).name);
        assertEquals(1, DataSupport.findAll(Row.class, b.id).size());
        assertEquals(1, DataSupport.deleteAll(Row.class, "name = ?", "西湖2"));
        assertEquals(1, DataSupport.deleteAll(Row.class, new String[0]));
        assertEquals(0, DataSupport.findAll(Row.class, new long[0]).size());
    }
}
