package zenrovo.objetos;

import java.io.Serializable;

/**
 * One item of a manifest query: an XML document plus a one-letter type code. The other values are
 * parsed from the XML on every call and are never stored.
 */
public class ConsultarXmlManifestoNFeItemVO implements Serializable {
    private String xml;
    private String tipo;

    public String getXml() {
        if (xml == null) {
            xml = "";
        }

        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    /**
     * Maps the type code to a display label. A null type reads as "N", and unknown codes give an
     * empty string.
     */
    public String getTipo_Apresentar() {
        if (this.getTipo().equals("N")) {
            return "NÃO INFORMADO";
        }
        if (this.getTipo().equals("R")) {
            return "RESUMO";
        }
        if (this.getTipo().equals("C")) {
            return "COMPLETRO";
        }
        if (this.getTipo().equals("E")) {
            return "EVENTO";
        }
        return "";
    }


    public String getTipo() {
        if (tipo == null) {
            tipo = "N";
        }

        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * Like the other XML-derived getters, this reads only for type "R" with non-empty XML.
     * Otherwise it returns "".
     */
    public String getNomeEmi() {
        if (!this.getXml().isEmpty() && this.getTipo().equals("R")) {
            return obterInformacaoXml(this.getXml(), "xNome");
        }
        return "";
    }

    public String getCnpjEmi() {
        if (!this.getXml().isEmpty() && this.getTipo().equals("R")) {
            return obterInformacaoXml(this.getXml(), "CNPJ");
        }

        return "";
    }

    /**
     * Reformats by fixed character positions, so "yyyy-MM-ddTHH:mm:ss..." becomes "dd/MM/yyyy
     * HH:mm:ss". The value needs at least 19 characters.
     */
    public String getDataEmissao_Apresentar() {
        if (!this.getDataEmissao().isEmpty()) {
            return this.getDataEmissao().substring(8, 10) + "/" +
                    this.getDataEmissao().substring(5, 7) + "/" +
                    this.getDataEmissao().substring(0, 4) + " " +
                    this.getDataEmissao().substring(11, 19);

        }

        return "";
    }

    public String getDataEmissao() {
        if (!this.getXml().isEmpty() && this.getTipo().equals("R")) {
            return obterInformacaoXml(this.getXml(), "dhEmi");
        }
        return "";
    }

    /**
     * Only codes "1", "2" and "3" have labels; anything else, including "", gives "".
     */
    public String getSituacao_Apresentar() {
        if (this.getSituacao().equals("1")) {
            return "AUTORIZADA";
        }
        if (this.getSituacao().equals("2")) {
            return "DENEGADA";
        }
        if (this.getSituacao().equals("3")) {
            return "CANCELADA";
        }
        return "";
    }

    public String getSituacao() {
        if (!this.getXml().isEmpty() && this.getTipo().equals("R")) {
            return obterInformacaoXml(this.getXml(), "cSitNFe");
        }
        return "";
    }

    public String getChaveNfe() {
        if (!this.getXml().isEmpty() && this.getTipo().equals("R")) {
            return obterInformacaoXml(this.getXml(), "chNFe");
        }
        return "";
    }

    /**
     * Returns 0 when the type is not "R", the XML is empty or it has no vNF element.
     */
    public Double getValor() {
        if (!this.getXml().isEmpty() && this.getTipo().equals("R")) {
            String valor = obterInformacaoXml(this.getXml(), "vNF");
            if (!valor.isEmpty()) {
                return Double.parseDouble(valor);
            }
        }
        return 0.0;
    }
    
    /**
     * Returns the text between the first opening tag and the first matching closing tag. Angle
     * brackets and slashes are stripped from the tag name, so "<vNF>" and "vNF" look up the same
     * element. A missing element gives "".
     */
    private String obterInformacaoXml(String xml, String tag) {
        tag = tag.replace("<", "");
        tag = tag.replace(">", "");
        tag = tag.replace("/", "");
        
        // An exact "<tag>" match, with no attributes, is tried first; content starts after it.
        Integer indexInicio = xml.indexOf("<" + tag + ">");
        if (indexInicio >= 0) {
            indexInicio = indexInicio + tag.length() + 2;
        }

        // Tag with attributes: content starts after the closing '>' of the opening tag
        if (indexInicio < 0 && xml.contains("<" + tag + " ")) {
            Integer i = xml.indexOf("<" + tag + " ");
            while (indexInicio < 0) {
                if (xml.charAt(i) == '>') {
                    indexInicio = i + 1;
                }

                i++;
            }
        }

        int indexFim = xml.indexOf("</" + tag + ">");
        if (indexInicio < 0 || indexFim < 0) {
            return "";
        }

        return xml.substring(indexInicio, indexFim);
    }
}
