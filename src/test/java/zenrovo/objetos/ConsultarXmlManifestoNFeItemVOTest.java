/*
 * Checks how an item pulls the emitter, CNPJ, key, value, emission date and status out of a
 * summary XML, and how the type and status codes map to display labels. Every case builds its item
 * through the helper, which sets the type before the XML. Missing data comes back as "" or 0.0,
 * never null. This covers a non-summary type, a null XML and a root with no child tags.
 */
package zenrovo.objetos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConsultarXmlManifestoNFeItemVOTest {

    /**
     * The emission time carries a -02:00 offset. The expected display "15/01/2019 09:30:45" keeps
     * that wall time unchanged, with no shift to the JVM's zone.
     */
    private static final String RESUMO = "<resNFe><chNFe>41190107504505000132550010000012341000012345</chNFe>"
            + "<CNPJ>07504505000132</CNPJ><xNome>ACME LTDA</xNome><dhEmi>2019-01-15T09:30:45-02:00</dhEmi>"
            + "<vNF>1234.56</vNF><cSitNFe>1</cSitNFe></resNFe>";

    /**
     * Type first, then XML: the same order that Exemplo uses.
     */
    private static ConsultarXmlManifestoNFeItemVO item(String tipo, String xml) {
        ConsultarXmlManifestoNFeItemVO item = new ConsultarXmlManifestoNFeItemVO();
        item.setTipo(tipo);
        item.setXml(xml);
        return item;
    }

    @Test
    public void leCamposDoResumo() {
        ConsultarXmlManifestoNFeItemVO item = item("R", RESUMO);

        assertEquals("ACME LTDA", item.getNomeEmi());
        assertEquals("07504505000132", item.getCnpjEmi());
        assertEquals("41190107504505000132550010000012341000012345", item.getChaveNfe());
        // A delta of 0.0 means "1234.56" must parse to exactly the double literal 1234.56.
        assertEquals(1234.56, item.getValor(), 0.0);
        assertEquals("15/01/2019 09:30:45", item.getDataEmissao_Apresentar());
        assertEquals("AUTORIZADA", item.getSituacao_Apresentar());
    }

    @Test
    public void leTagComAtributosETagSimplesNoMesmoXml() {
        // The CNPJ tag has an attribute and xNome has none. Both must still be found in one
        // document.
        ConsultarXmlManifestoNFeItemVO item = item("R",
                "<resNFe><CNPJ Tipo=\"J\">07504505000132</CNPJ><xNome>PADARIA SAO JOSE</xNome></resNFe>");

        assertEquals("07504505000132", item.getCnpjEmi());
        assertEquals("PADARIA SAO JOSE", item.getNomeEmi());
    }

    @Test
    public void rotulosDeSituacao() {
        // Code "1" is covered above as AUTORIZADA. An unknown code such as "9" gives "", not null.
        String[][] casos = {{"2", "DENEGADA"}, {"3", "CANCELADA"}, {"9", ""}};
        for (String[] caso : casos) {
            ConsultarXmlManifestoNFeItemVO item = item("R", "<cSitNFe>" + caso[0] + "</cSitNFe>");
            assertEquals(caso[1], item.getSituacao_Apresentar());
        }
    }

    @Test
    public void rotulosDeTipo() {
        // A null type shares the label of "N". An unknown letter gives "". The expected strings
        // must match the returned text character for character.
        String[][] casos = {{"N", "NÃO INFORMADO"}, {"R", "RESUMO"}, {"C", "COMPLETRO"}, {"E", "EVENTO"},
            {null, "NÃO INFORMADO"}, {"X", ""}};
        for (String[] caso : casos) {
            assertEquals(caso[1], item(caso[0], "").getTipo_Apresentar());
        }
    }

    @Test
    public void tipoDiferenteDeResumoXmlVazioOuSemTagsNaoLeNada() {
        // The first item has full data but type "C". The second has a null XML. The third has a
        // root with no fields. All must yield "" and 0.0.
        for (ConsultarXmlManifestoNFeItemVO item : new ConsultarXmlManifestoNFeItemVO[] {
            item("C", RESUMO), item("R", null), item("R", "<resNFe></resNFe>")}) {
            assertEquals("", item.getNomeEmi());
            assertEquals("", item.getDataEmissao_Apresentar());
            assertEquals("", item.getSituacao_Apresentar());
            assertEquals(0.0, item.getValor(), 0.0);
        }
    }
}
