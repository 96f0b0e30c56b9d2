package br.com.welvinia.radios.cultura.menu;

/**
 * Classe para representar um item da lista do menu: texto e imagem.
 */
public class ItensListView
	{
		private String texto;
		private int idImage;

		public ItensListView(String texto, int idImage)
			{
				this.texto = texto;
				this.idImage = idImage;
			}

		public String getTexto()
			{
				return texto;
			}

		public int getIdImage()
			{
				return idImage;
			}

	}
