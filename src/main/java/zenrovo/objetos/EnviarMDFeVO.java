/*
 * Holds one exchange's data as a serializable value object: ufEstado, homologacao, certificate
 * bytes and password, csc and idToken, the XML, the returned code, message, receipt and protocols,
 * dataAutorizacao and dataEncerramento, chaveAcessoMdfe, justificativaCancelamento, cnpjEmissor
 * and codigoIbgeCidade. Most getters replace a null field with a stored default, so callers get
 * non-null values. getCertificado and getDataEncerramento return null when unset, and
 * getDataAutorizacao defaults to the time of its first call. getDataVencimentoCertificado is the
 * only method that combines fields: it reads certificado and senhaCertificado to find the
 * certificate's expiry date.
 */
package zenrovo.objetos;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

public class EnviarMDFeVO implements Serializable {
    private String ufEstado;
    private String senhaCertificado;
    /**
     * Boxed so it can start null; getHomologacao turns that into false and stores it.
     */
    private Boolean homologacao;
    private String retorno;
    private String codigoRetorno;
    private String mensagemRetorno;
    private String data;
    private String recibo;
    private String protocolo;
    private String protocoloEncerramento;
    private String xml;
    private String idToken;
    private String csc;
    /**
     * PKCS#12 keystore bytes read by getDataVencimentoCertificado; unlike the string fields, its
     * getter applies no default.
     */
    private byte[] certificado;
    /**
     * Filled with the current time by its getter when unset, unlike dataEncerramento just below,
     * which stays null.
     */
    private Date dataAutorizacao;
    private Date dataEncerramento;
    private String chaveAcessoMdfe;
    private String justificativaCancelamento;
    private String cnpjEmissor;
    private String codigoIbgeCidade;

    public Boolean getHomologacao() {
        if (homologacao == null) {
            homologacao = false;
        }

        return homologacao;
    }

    public void setHomologacao(Boolean homologacao) {
        this.homologacao = homologacao;
    }

    public String getRetorno() {
        if (retorno == null) {
            retorno = "";
        }

        return retorno;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }

    public String getSenhaCertificado() {
        if (senhaCertificado == null) {
            senhaCertificado = "";
        }

        return senhaCertificado;
    }

    public void setSenhaCertificado(String senhaCertificado) {
        this.senhaCertificado = senhaCertificado;
    }

    public String getUfEstado() {
        if (ufEstado == null) {
            ufEstado = "";
        }

        return ufEstado;
    }

    public void setUfEstado(String ufEstado) {
        this.ufEstado = ufEstado;
    }

    public byte[] getCertificado() {
        return certificado;
    }

    public void setCertificado(byte[] certificado) {
        this.certificado = certificado;
    }

    /**
     * Opens the certificate bytes as a PKCS#12 keystore with senhaCertificado as the password. It
     * returns the expiry of the certificate under the first key entry, or under the last enumerated
     * alias when there is no key entry. Returns null when no
     * certificate is set or when any exception occurs, such as a wrong password, bad bytes or an
     * empty keystore.
     */
    public Date getDataVencimentoCertificado() {
        // Without bytes, the keystore step is skipped and the final return gives null.
        if (this.getCertificado() != null) {
            try {
                // ByteArrayInputStream reads the array in place, so the stream sees exactly the
                // bytes in the field.
                InputStream fs = new ByteArrayInputStream(this.getCertificado());
                KeyStore rep = KeyStore.getInstance("PKCS12");

                // The password comes from a getter that never returns null, so an unset one loads
                // as an empty char array; a mismatch throws into the catch.
                rep.load(fs, this.getSenhaCertificado().toCharArray());

                Enumeration<String> aliasesEnum = rep.aliases();

                String aliasChave = "";

                // Stops at the first alias that is a key entry; certificate-only aliases are
                // passed over but still overwrite aliasChave.
                while(aliasesEnum.hasMoreElements()) {
                    aliasChave = aliasesEnum.nextElement();

                    if (rep.isKeyEntry(aliasChave)) {
                        // Writes the chosen key alias to standard output before breaking out.
                        System.out.println(aliasChave);
                        break;
                    }
                }

                // aliasChave is the first key entry, else the last alias enumerated, or "" if the
                // keystore had none.
                X509Certificate cert = (X509Certificate) rep.getCertificate(aliasChave);

                // Gives the certificate's notAfter date; when getCertificate finds no entry it
                // returns null, this call throws, and the catch yields null.
                return cert.getNotAfter();

            } catch (Exception ex) {
                // Every exception, checked or runtime, ends here, so callers cannot tell failure
                // causes apart from the returned null.
                return null;
            }
        }

        return null;
    }

    public String getXml() {
        if (xml == null) {
            xml = "";
        }

        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getCodigoRetorno() {
        if (codigoRetorno == null) {
            codigoRetorno = "";
        }

        return codigoRetorno;
    }

    public void setCodigoRetorno(String codigoRetorno) {
        this.codigoRetorno = codigoRetorno;
    }

    public String getData() {
        if (data == null) {
            data = "";
        }

        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMensagemRetorno() {
        if (mensagemRetorno == null) {
            mensagemRetorno = "";
        }

        return mensagemRetorno;
    }

    public void setMensagemRetorno(String mensagemRetorno) {
        this.mensagemRetorno = mensagemRetorno;
    }

    public String getRecibo() {
        if (recibo == null) {
            recibo = "";
        }

        return recibo;
    }

    public void setRecibo(String recibo) {
        this.recibo = recibo;
    }

    public String getCsc() {
        if (csc == null) {
            csc = "";
        }

        return csc;
    }

    public void setCsc(String csc) {
        this.csc = csc;
    }

    public String getIdToken() {
        if (idToken == null) {
            idToken = "";
        }

        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getProtocolo() {
        if (protocolo == null) {
            protocolo = "";
        }

        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public Date getDataAutorizacao() {
        if (dataAutorizacao == null) {
            // new Date() is the moment of this first call; it is stored, so later calls return
            // that same instance until a setter replaces it.
            dataAutorizacao = new Date();
        }

        return dataAutorizacao;
    }

    /**
     * Passing null makes the next getDataAutorizacao call stamp the current time again.
     */
    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public String getChaveAcessoMdfe() {
        if (chaveAcessoMdfe == null) {
            chaveAcessoMdfe = "";
        }

        return chaveAcessoMdfe;
    }

    public void setChaveAcessoMdfe(String chaveAcessoMdfe) {
        this.chaveAcessoMdfe = chaveAcessoMdfe;
    }

    public String getJustificativaCancelamento() {
        if (justificativaCancelamento == null) {
            justificativaCancelamento = "";
        }

        return justificativaCancelamento;
    }

    public void setJustificativaCancelamento(String justificativaCancelamento) {
        this.justificativaCancelamento = justificativaCancelamento;
    }

    public String getCnpjEmissor() {
        if (cnpjEmissor == null) {
            cnpjEmissor = "";
        }

        return cnpjEmissor;
    }

    public void setCnpjEmissor(String cnpjEmissor) {
        this.cnpjEmissor = cnpjEmissor;
    }

    public String getCodigoIbgeCidade() {
        if (codigoIbgeCidade == null) {
            codigoIbgeCidade = "";
        }

        return codigoIbgeCidade;
    }

    public void setCodigoIbgeCidade(String codigoIbgeCidade) {
        this.codigoIbgeCidade = codigoIbgeCidade;
    }

    public Date getDataEncerramento() {
        // No default here: callers get null until setDataEncerramento is called.
        return dataEncerramento;
    }

    /**
     * Stores the reference as given; Date is mutable, so later changes made through that reference
     * show up here.
     */
    public void setDataEncerramento(Date dataEncerramento) {
        this.dataEncerramento = dataEncerramento;
    }

    public String getProtocoloEncerramento() {
        // Like the other string getters, turns null into an empty string and keeps it.
        if (protocoloEncerramento == null) {
            protocoloEncerramento = "";
        }

        return protocoloEncerramento;
    }

    public void setProtocoloEncerramento(String protocoloEncerramento) {
        this.protocoloEncerramento = protocoloEncerramento;
    }
}
