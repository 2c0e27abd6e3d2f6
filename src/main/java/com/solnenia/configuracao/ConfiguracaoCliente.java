/*
 * Returns one fixed client name, the same for every instance, with no way to change it.
 */
package com.solnenia.configuracao;

/**
 * The client this build is made for; NotificationUtils picks channel sounds by its name.
 */
public class ConfiguracaoCliente {

    private final String nomeCliente = "motoboy";

    public String getNomeCliente() {
        return nomeCliente;
    }
}
