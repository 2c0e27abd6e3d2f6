/*
 * Pins how ServicoRecebido reads a job message and needs no Android runtime. A message is a count
 * between stars, then services of the form ^id^-pickup-+delivery+$fee$deadline#. The tests cover
 * counting the services, splitting off the first service with its header, taking its id, and
 * laying one service out for the courier.
 */
package com.solnenia.megaboys;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ServicoRecebidoTest {

    private final ServicoRecebido servico = new ServicoRecebido();
    /**
     * Two services with ids 11 and 12; the first one ends at its first #.
     */
    private final String dois = "* 2 *^11^-Rua A-+Rua B+$10$18h#^12^-Rua C-+Rua D+$12$19h#";
    private final String primeiroFormatado = "COLETA : Rua A\n\nENTREGA : Rua B  \nVALOR FRETE = 10 \nEntregar até = 18h\n";

    @Test
    public void countsTheServicesBetweenTheStars() {
        assertEquals(3, servico.quantidadeServico("* 3 *"));
        assertEquals(0, servico.quantidadeServico("  *  0  *  "));
        // A non-numeric or null count gives 0 rather than an exception.
        assertEquals(0, servico.quantidadeServico("* x *"));
        assertEquals(0, servico.quantidadeServico(null));
    }

    @Test
    public void splitsOffTheFirstServiceAndItsId() {
        String primeiro = servico.separarServicos(dois);
        assertEquals("* 2 *^11^-Rua A-+Rua B+$10$18h#", primeiro);
        assertEquals("11", servico.pegarIdServico(primeiro));
        assertEquals("^12^-Rua C-+Rua D+$12$19h#", servico.retirarUmServicoResposta(dois, primeiro));
        // Without a closing # no service is split off and the result is empty.
        assertEquals("", servico.separarServicos("* 1 *^11^-Rua A-"));
    }

    @Test
    public void formatsAServiceForTheCourier() {
        assertEquals(primeiroFormatado, servico.organizarResposta("-Rua A-+Rua B+$10$18h#"));
        assertEquals(primeiroFormatado, servico.organizarRespostaConfirmacao(dois));
        // Text without the - + $ markers gives an empty string.
        assertEquals("", servico.organizarResposta("Rua A, Rua B"));
        assertEquals("", servico.organizarRespostaConfirmacao("* 1 *^11^-Rua A-"));
    }
}
