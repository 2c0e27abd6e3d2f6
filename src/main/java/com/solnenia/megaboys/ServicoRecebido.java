/*
 * Parses delimiter-coded service messages into text. A message carries a count between '*' marks,
 * a service id between '^' marks, and service records that end in '#', each holding pickup,
 * delivery, fee and deadline between '-', '+' and '$' marks. Every method catches exceptions, such
 * as those from a missing delimiter, and then returns "" or 0.
 */
package com.solnenia.megaboys;

public class ServicoRecebido {


    /**
     * Returns the text between the first and last '*', so "*3*" gives "3". Without any '*' the
     * call becomes substring(0, -1), which throws, and "" is returned.
     */
    public String numeroDeServicos(String mensagemRecebida){
        try {
            return mensagemRecebida.substring(mensagemRecebida.indexOf("*") + 1, mensagemRecebida.lastIndexOf("*"));
        }catch (Exception e){
            return "";
        }
    }

    public String separarServicos(String mensagemRecebidaSeparar){
        try{
            // Keeps everything up to and including the first '#', which is the first record. With
            // no '#' the end index is 0, so the result is empty.
            return mensagemRecebidaSeparar.substring(0, (mensagemRecebidaSeparar.indexOf("#")+1));
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Example: "-Rua A-+Rua B+$10$18h#" gives COLETA "Rua A", ENTREGA "Rua B", VALOR FRETE "10"
     * and Entregar até "18h", the deadline being taken between the last '$' and the last '#'.
     * Because the last indexes are used, organizarRespostaConfirmacao first cuts the message down
     * to its first record.
     */
    public String organizarResposta(String respostaorganizar){
        try {
            String resposta = "COLETA : " + respostaorganizar.substring(respostaorganizar.indexOf("-") + 1, respostaorganizar.lastIndexOf("-")) + "\n\n" +
                    "ENTREGA : " + respostaorganizar.substring(respostaorganizar.indexOf("+") + 1, respostaorganizar.lastIndexOf("+")) + "  \n" +
                    "VALOR FRETE = " + respostaorganizar.substring(respostaorganizar.indexOf("$") + 1, respostaorganizar.lastIndexOf("$")) + " \n" +
                    "Entregar até = " + respostaorganizar.substring(respostaorganizar.lastIndexOf("$") + 1, respostaorganizar.lastIndexOf("#")) + "\n";
            return resposta;
        } catch (Exception e) {
            return "";
        }
    }

    public String pegarIdServico(String mensagemRecebidaPegarId){
        try {
            return mensagemRecebidaPegarId.substring(mensagemRecebidaPegarId.indexOf("^") + 1, (mensagemRecebidaPegarId.lastIndexOf("^")));
        }catch (Exception e){
            return "";
        }
    }

    public int quantidadeServico(String quantidadeservico){
        try {
            // Runs of whitespace become single spaces. Example: "  *  3  * " becomes " * 3 * ",
            // numeroDeServicos gives " 3 ", and stripping the spaces leaves 3.
            quantidadeservico = quantidadeservico.replaceAll("\\s+"," ");
            if(" * 0 * " .equals(quantidadeservico) || quantidadeservico == null){
                return 0; // não aceita zero como servicos
            }else{
                return Integer.parseInt(this.numeroDeServicos(quantidadeservico).replaceAll("\\s+",""));
            }
        }catch (Exception e){
            return 0;
        }
    }

    public String retirarUmServicoResposta(String respostaorganizar, String servico1) {
        try {
            int tamanho = respostaorganizar.length();
            // Drops as many leading characters as servico1 has, so servico1 is meant to be the
            // prefix returned by separarServicos. A servico1 longer than the reply throws, and ""
            // is returned.
            return respostaorganizar.substring(servico1.length(), tamanho);
        } catch (Exception e) {
            return "";
        }
    }

    public String organizarRespostaConfirmacao(String mensgem){
        try {
            String servico1 = separarServicos(mensgem);
            String resposta1 = "COLETA : " + servico1.substring(servico1.indexOf("-") + 1, servico1.lastIndexOf("-")) + "\n\n" +
                    "ENTREGA : " + servico1.substring(servico1.indexOf("+") + 1, servico1.lastIndexOf("+")) + "  \n" +
                    "VALOR FRETE = " + servico1.substring(servico1.indexOf("$") + 1, servico1.lastIndexOf("$")) + " \n" +
                    "Entregar até = " + servico1.substring(servico1.lastIndexOf("$") + 1, servico1.lastIndexOf("#")) + "\n";
            return resposta1;
        } catch (Exception e) {
            return "";
        }
    }
}
