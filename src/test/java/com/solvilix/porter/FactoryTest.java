package com.solvilix.porter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import app.model.FactoryConfiguration;

import org.junit.Test;

import porter.host.Ntag215;
import util.PorterHelper;

/** Issue 9: the factory tools behind the factory gate, driven through MainActivity. */
public class FactoryTest extends PhoneTest {

    private FactoryConfiguration config() {
        // Choosing a model sets phv and pmi here.
        return viewModel().getLocationInfo();
    }

    /** Behind the gate: the factory screens are reached through the factoryModel destination. */
    private String factoryModel() throws Exception {
        return go(R.id.factoryModel);
    }

    @Test
    public void j18GateHoldsWithoutFactoryKey() throws Exception {
        // Without a factory key, holding the debug button stays on the main screen, with no toast
        // and no loading.
        phone.run("hold menu_button");
        String out = phone.run("hold debug_button");
        assertTrue(out, out.startsWith("@ mainFragment"));
        assertFalse(out, out.contains("toast:"));
        assertFalse(out, out.contains("Loading"));
    }

    @Test
    public void j19PickModel() throws Exception {
        String[] buttons = {"factory_model_wifi_porter", "factory_model_wifi_porter_hospitality", "factory_model_menu_porter_hospitality"};
        // The expected phv and pmi for each button, in the same order.
        int[][] phvPmi = {{2, 0}, {3, 0}, {3, 1}};
        assertTrue(factoryModel().contains("\"App version 1.3.18 (build 53)\""));
        for (int i = 0; i < 3; i++) {
            String out = phone.run("tap " + buttons[i]);
            // The device image index equals the button index.
            assertTrue(out, out.startsWith("@ factoryMenu") && out.contains("factory_menu_device_image_" + i));
            assertEquals(phvPmi[i][0], config().getPhv());
            assertEquals(phvPmi[i][1], config().getPmi());
            // Back to the model list before the next button.
            phone.run("back");
        }
    }

    @Test
    public void j20FactoryMenu() throws Exception {
        factoryModel();
        String menu = phone.run("tap factory_model_menu_porter_hospitality");
        assertTrue(menu, menu.contains("\"Porter hardware version 3\""));
        assertTrue(phone.run("tap factory_menu_program").startsWith("@ factoryProgram"));
        phone.run("back");
        // Back to the menu first; verify shows image 2 for the menu Porter.
        String verify = phone.run("tap factory_menu_verify");
        assertTrue(verify, verify.startsWith("@ factoryVerify") && verify.contains("factory_verify_device_image_2"));
    }

    @Test
    public void j21ProgramWithoutKeyFails() throws Exception {
        factoryModel();
        phone.run("tap factory_model_wifi_porter");
        String screen = phone.run("tap factory_menu_program");
        assertTrue(screen, screen.contains("\"Porter hardware version 2, marking: Wi-Fi logo\""));
        String out = phone.run("tag new");
        assertTrue(out, out.contains("factory_program_count: MaterialTextView \"0\""));
        assertTrue(out, out.contains("toast: \"encoded key spec not recognized"));
        // Page 4 still holds only the empty TLV 03 00 FE, so the failed run wrote no message.
        assertTrue(phone.run("tag-dump").contains("\n04: 0300FE00 00000000"));
        assertTrue(phone.run("tap factory_program_done_button").startsWith("@ factoryMenu"));
    }

    @Test
    public void j22VerifyUnsignedTagFails() throws Exception {
        factoryModel();
        phone.run("tap factory_model_wifi_porter");
        phone.run("tap factory_menu_verify");
        Ntag215 tag = new Ntag215();
        PorterHelper helper = new PorterHelper();
        byte[] factory = helper.wrapMessage(helper.factoryNdefBytes(config()));
        // Page 4 is byte 16 of memory.
        System.arraycopy(factory, 0, tag.getMemory(), 4 * 4, factory.length);
        // Byte 3 of page 0x6F holds phv; 2 matches the model chosen above.
        tag.getMemory()[0x6F * 4 + 3] = 2;
        // A well-formed signature (r = s = 1) that is not the vendor's
        System.arraycopy(Ntag215.Companion.bytes("3006020101020101"), 0, tag.getMemory(), 0x70 * 4, 8);
        File file = folder.newFile();
        tag.save(file);
        String out = phone.run("tag " + file);
        // A failed check does not raise the count.
        assertTrue(out, out.contains("factory_verify_count: MaterialTextView \"0\""));
        assertTrue(out, out.contains("toast: \"Signature is not valid for this tag.\""));
        assertTrue(phone.run("tap factory_verify_done_button").startsWith("@ factoryMenu"));
    }
}
